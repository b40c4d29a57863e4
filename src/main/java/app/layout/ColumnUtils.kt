package app.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import createfood.AnalyticsLogger2

/**
 * The column-closing step of the share plan's compiled-form lambdas (ShareLambda): a [space] dp
 * spacer under the last child, then the end of the node (or group) open in the group composer.
 * Same step as [LayoutHelpers.finishColumn], under the name this caller gives it.
 */
object ColumnUtils {
    @JvmStatic
    fun endColumn(space: Int, composer: Composer, groupComposer: Composer, modifier: Modifier, isNode: Boolean) =
        AnalyticsLogger2.spacerAndEnd(space, composer, groupComposer, modifier, isNode)
}
