package app.compose.actions

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import app.rechange.MealSuggestionBottomSheet

/**
 * Press callback that only clears the owner's sheet behavior's draggable flag; mode and the press position are
 * ignored.
 */
class DragLockReleaser(
    val mode: Int,
    val owner: MealSuggestionBottomSheet?,
) {
    public suspend operator fun invoke(scope: PressGestureScope, p: Offset) {
        owner?.behavior?.isDraggable = false
    }
}
