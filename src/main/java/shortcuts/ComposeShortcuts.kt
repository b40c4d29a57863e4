package shortcuts

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import createfood.AnalyticsLogger2

/** Compiled-form layout shortcuts under the names NutritionScoreComposables calls them by. */
object ComposeShortcuts {
    /** A [space] dp spacer, then the end of the node ([isNode]) or group open in [composer]: [AnalyticsLogger2.spacerAndEnd]. */
    @JvmStatic
    fun spacerAndEndNode(modifier: Modifier, space: Int, composer: Composer, isNode: Boolean) =
        AnalyticsLogger2.spacerAndEnd(modifier, space, composer, isNode)
}
