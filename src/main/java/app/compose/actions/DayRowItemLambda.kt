package app.compose.actions

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.rechange.MealSuggestionBottomSheet

/**
 * The pointer input of DayRowItem's cells that cannot be toggled (kind 1: the padding cells, kind 2: past or
 * restricted days). Guess: a press on them only takes the sheet's dragging away, through [DragLockReleaser]
 * (the press callback built from the same sheet and kind), so it never opens the cell action.
 */
class DayRowItemLambda(
    val owner: MealSuggestionBottomSheet,
    val kind: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val onPress = DragLockReleaser(kind, owner)
        detectTapGestures(onPress = { onPress(this, it) })
    }
}
