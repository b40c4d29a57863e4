/*
 * After a half-second pause, asks the requester to bring the given rectangle into view, shifted
 * down by twice amount.
 */
package app.recipe.editor

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.delay

suspend fun DelayedSlideIn(updateViewModelVisibilityState: Rect, amount: Float, snackbarHostState: BringIntoViewRequester) {
    delay(500)
    // Example: amount 40 moves the rectangle 80 pixels down before the request.
    val rr = amount * 2
    val isSelected = updateViewModelVisibilityState.translate(0f, rr)
    snackbarHostState.bringIntoView(isSelected)
}
