/*
 * Unlocks touch in two delayed steps: touchState becomes true after 150 ms, then the sheet turns
 * draggable 100 ms later.
 */
package app.compose.actions

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.rechange.MealSuggestionBottomSheet
import app.lambdas.setStateValue
import com.google.android.material.bottomsheet.BottomSheetBehavior

suspend fun BottomSheetTouchUnlock(sheet: MealSuggestionBottomSheet, touchState: MutableState<Boolean>) {
    delay(150)
    setStateValue(touchState, true)
    delay(100)
    Log.d("SCROLL", "TRUEE TOUCH")
    // Skipped when behavior is null.
    sheet.behavior?.setDraggable(true)
}
