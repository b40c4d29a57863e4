package app.planner.dialogs

import android.util.Log
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay
import ui.shoppinglist.BottomSheetHolder

/**
 * After a short wait, writes the expanded flag to the holder's sheet behavior.
 */
class BottomSheetDelayTask(
    private val holder: BottomSheetHolder,
    private val expanded: Boolean
) {

    suspend fun run() {
        // Wait 200 ms before updating the sheet
        delay(200L)
        Log.d("SCROLL","TRUEE")
        // Apply the flag to the BottomSheetBehavior, if there is one
        holder.behavior?.let { behavior: BottomSheetBehavior<*> ->
            behavior.isDraggable = expanded
        }

    }
}
