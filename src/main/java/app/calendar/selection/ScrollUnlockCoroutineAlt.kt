/*
 * Runs the same timed unlock as ScrollUnlockCoroutine, written as a suspend function value so that
 * it can be passed wherever a suspend block taking a CoroutineScope is expected.
 */
package app.calendar.selection

import kotlinx.coroutines.CoroutineScope
import android.util.Log
import androidx.compose.runtime.MutableState
import app.database.coroutines.DatabaseViewModel
import ui.shoppinglist.BottomSheetHolder
import kotlinx.coroutines.delay

class ScrollUnlockCoroutineAlt(
    private val sheetController: DatabaseViewModel,
    private val sheetHolder: BottomSheetHolder,
    private val touchingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; both delays suspend the coroutine that calls this.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(150)
        touchingState.value = true
        sheetController.setPremiumFlag(true)
        delay(100)

        Log.d("SCROLL","TRUEE TOUCH")
        // Let the bottom sheet be dragged again once the touch has settled
        sheetHolder.bottomSheetBehavior?.isDraggable = true
    }
}
