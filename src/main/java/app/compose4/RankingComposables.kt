package app.compose4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The ranking screen's composables in the call form the compiled ranking screen uses (ProgressWidgetLambda kind 3:
 * the caller's composer passed in).
 */
object RankingComposables {

    /**
     * [EmptyRankingState] shown instead of the list while there are fewer than four rankings; [type] is the ranking
     * count the caller passes, [onAction] the empty view's button.
     */
    @JvmStatic
    fun EmptyRanking(type: Int, changed: Int, composer: Composer, onAction: Function0<*>) =
        (@Composable { EmptyRankingState(type) { onAction() } } as (Composer, Int) -> Unit)(composer, 0)
}
