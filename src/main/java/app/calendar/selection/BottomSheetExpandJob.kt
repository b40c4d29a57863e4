/*
 * Waits 200 ms, then sets the held bottom sheet's draggable flag to the expanded value, skipping a
 * null behavior.
 */
package app.calendar.selection

import android.util.Log
import ui.shoppinglist.BottomSheetHolder
import kotlinx.coroutines.delay

class BottomSheetExpandJob(
    private val holder: BottomSheetHolder,
    private val expanded: Boolean
) {
    suspend fun run() {
        delay(200)
        Log.d("SCROLL", "TRUEE")
        holder.behavior?.isDraggable = expanded
    }
}
