/*
 * Captures every argument of one AppHelpers.ContentPanel call together with two flag words. As a
 * Composer-and-Int function, it replays that call with the composer it is given. The file-wide
 * suppression lets it use Compose runtime members that are not otherwise visible, such as
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui5

import androidx.compose.runtime.Composer
import app.dailyrecord2.AppHelpers
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Restart lambda that re-invokes [AppHelpers.ContentPanel] with the captured arguments and
 * refreshed change flags.
 */
class DialogContentLambda(
    val isVisible: Boolean, val onDismissRequest: () -> Unit,
    val onHidden: () -> Unit, val contentColor: Modifier,
    val enabled: Boolean, val minWidth: Float?, val maxWidth: Float?,
    val expanded: Boolean, val offsetX: Float, val offsetY: Float,
    val backgroundColor: Long, val borderColor: Long,
    val contentPadding: Long, val clipToBounds: Boolean,
    val shape: RoundedCornerShape, val dragHandle: ComposableLambda,
    val sheetState: ComposableLambda, val scrimState: ComposableLambda,
    val dirtyFlags: Int, val restartFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int parameter is ignored, and both flag words come from the captured fields.
     */
    override fun invoke(composer: Composer, unused: Int) {
        // ORing 1 into dirtyFlags sets its lowest bit, so 6 becomes 7, while restartFlags only
        // goes through updateChangedFlags.
        AppHelpers.ContentPanel(
            isVisible, onDismissRequest, onHidden, contentColor,
            enabled, minWidth, maxWidth, expanded,
            offsetX, offsetY, backgroundColor, borderColor,
            contentPadding, clipToBounds, shape, dragHandle,
            sheetState, scrimState,
            composer, updateChangedFlags(dirtyFlags or 1),
            updateChangedFlags(restartFlags)
        )
    }
}
