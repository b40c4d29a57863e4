/*
 * Acts as the block given to GraphicsLayer.record, painting the owning node's content through the
 * captured ContentDrawScope.
 */
package app.progress.actions

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class RecordingDrawer(
    private val kind: Int,
    private val drawable: ContentDrawScope,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        drawable.drawContent()
    }
}
