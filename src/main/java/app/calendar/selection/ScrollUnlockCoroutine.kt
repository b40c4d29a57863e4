/*
 * Waits 150 ms, marks the touch state true and sets the premium flag, then waits 100 ms more
 * before making the bottom sheet draggable again; it must be called from a coroutine.
 */
package app.calendar.selection

import android.util.Log
import androidx.compose.runtime.MutableState
import app.database.coroutines.DatabaseViewModel
import ui.shoppinglist.BottomSheetHolder
import kotlinx.coroutines.delay

class ScrollUnlockCoroutine(
    private val sheetController: DatabaseViewModel,
    private val sheetHolder: BottomSheetHolder,
    private val touchingState: MutableState<Boolean>
) {
    suspend fun run() {
        delay(150)
        touchingState.value = true
        sheetController.setPremiumFlag(true)
        delay(100)

        Log.d("SCROLL","TRUEE TOUCH")
        // Let the bottom sheet be dragged again once the touch has settled
        sheetHolder.bottomSheetBehavior?.isDraggable = true
    }
}
