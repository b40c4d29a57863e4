/*
 * Holds a label, a click handler and a type selector so that one attachment chip can be composed
 * again later. Type 0 draws an image attachment through NavigationHelper, and any other value
 * draws a date attachment through CalendarHelper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.comments.ui

import app.attachments.NavigationHelper
import app.calendar.CalendarHelper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ImageOrDateContent(
    val changed: Int,
    val text: String,
    val onClick: () -> Unit,
    val type: Int
) : (Composer, Int) -> Unit {

    // Re-runs the wrapped composable on recomposition with updated changed flags.
    override fun invoke(composer: Composer, recomposeFlags: Int) {
        // Only 0 selects the image, so type 1, -1 or 5 all fall through to the date attachment.
        when (type) {
            0 -> {
                NavigationHelper.ImageAttachment(
                    text,
                    onClick,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
            else -> {
                CalendarHelper.DateAttachment(
                    text,
                    onClick,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
        }
    }
}
