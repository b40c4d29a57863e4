/*
 * Enables dragging of a bottom sheet in two timed steps: after 150 ms it sets the shared sheet
 * flag, and after 100 ms more it marks the view model's behavior draggable.
 */
package app.compose.actions

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.rechange.MealSuggestionBottomSheet

class TouchDelayAction(
    private val viewModel: MealSuggestionBottomSheet,
    private val sheetFlag: MutableState<Boolean>
) {
    suspend fun onDelay() {
        delay(150)
        sheetFlag.value = true
        delay(100)
        Log.d("SCROLL", "TRUEE TOUCH")
        val behavior = viewModel.behavior
        if (behavior != null) {
            behavior.isDraggable = true
        }
    }
}
