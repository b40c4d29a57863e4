package app.recipe.editor

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.geometry.Rect

/**
 * Asks [requester] to scroll [rect] into view with [padding] px of room below it, so a focused
 * field is not left under the keyboard's edge (as bringIntoViewOnFocus in the feed does).
 */
internal suspend fun bringRectIntoView(rect: Rect, padding: Float, requester: BringIntoViewRequester) {
    requester.bringIntoView(rect.copy(bottom = rect.bottom + padding))
}
