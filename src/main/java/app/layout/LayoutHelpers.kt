package app.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import createfood.AnalyticsLogger2

/**
 * The column-closing step of the compiled-form sheets (SheetContentLambda, WhatsNewContentLambda):
 * a [space] dp spacer under the last child, then the end of the node (or group) open in the
 * group composer. Same step as createfood.AnalyticsLogger2.spacerAndEnd, under the names these
 * callers give it.
 */
object LayoutHelpers {
    @JvmStatic
    fun finishColumn(space: Int, composer: Composer, groupComposer: Composer, modifier: Modifier, isNode: Boolean) =
        AnalyticsLogger2.spacerAndEnd(space, composer, groupComposer, modifier, isNode)

    @JvmStatic
    fun closeColumn(space: Float, composer: Composer, groupComposer: Composer, modifier: Modifier, isNode: Boolean) =
        AnalyticsLogger2.closeWithSpacer(space, composer, groupComposer, modifier, isNode)
}
