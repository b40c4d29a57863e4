package app.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.swipe.EmptyStateMessage

/**
 * A lazy list item's content, told apart by [kind]. Kind 13 (LazyListContent): the weight list's empty row,
 * shown once loading has finished with no items: the "no weight registered" message ([EmptyStateMessage]),
 * as the weight screen's own list shows it.
 */
class FoodScreenLambda(
    private val state: MutableState<*>?,
    private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            13 -> (@Composable { EmptyStateMessage() } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
