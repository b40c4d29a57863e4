package app.factory

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import createfood.AnalyticsLogger2

/** Compiled composable steps under the names ComposableLambda's cards call them by. */
object ResponseFactory {

    /**
     * [AnalyticsLogger2.colorInGroup] as the packed colour value the card backgrounds take: the colour [resId] read
     * inside the replace group [key]; [isNode] closes it as a node.
     */
    @JvmStatic
    fun colorFor(composer: Composer, key: Int, resId: Int, groupComposer: Composer, isNode: Boolean): Long =
        AnalyticsLogger2.colorInGroup(composer, key, resId, groupComposer, isNode).value.toLong()

    /** [AnalyticsLogger2.spacerThenFillWidth]: a [space] dp spacer, then [next] filling [fraction] of the width. */
    @JvmStatic
    fun paddingFor(modifier: Modifier, space: Float, composer: Composer, next: Modifier, fraction: Float): Modifier =
        AnalyticsLogger2.spacerThenFillWidth(modifier, space, composer, next, fraction)
}
