/*
 * Holds the arguments of one ImagePreviewDialog call so that invoking the object with a Composer
 * re-runs that dialog; both values of caseIndex take the same path, and the second argument is
 * ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.comments.ui

import app.ui.SharedImageViewerItem
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags

class DismissOverlayLambda(private val modifierSource: SharedImageViewerItem, private val offsetX: Float, private val offsetY: Float, private val shape: Modifier, private val onDismiss: Function0<Unit>, private val flags: Int, private val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> run {
                // Bit 0 is ORed into the captured flags before updateChangedFlags, so a flags
                // value of 4 is passed on as 5; p1 must be a Composer or the cast throws.
                ImagePreviewDialog(
                    modifierSource,
                    offsetX,
                    offsetY,
                    shape,
                    onDismiss,
                    p1 as Composer,
                    updateChangedFlags(flags or 1)
                )
                return Unit
            }
            else -> run {
                ImagePreviewDialog(
                    modifierSource,
                    offsetX,
                    offsetY,
                    shape,
                    onDismiss,
                    p1 as Composer,
                    updateChangedFlags(flags or 1)
                )
                return Unit
            }
        }
    }
}
