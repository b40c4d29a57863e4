/*
 * Dismisses the fragment after its bottom sheet is dragged far enough down. Offsets between -1.0
 * and -0.2 set the shared flag, offsets between -0.2 and 0.0 clear it, and exactly -0.2 leaves the
 * flag unchanged. The settling state then dismisses the fragment if the flag is still set.
 */
package app.food

import android.util.Log
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref

class SlideDismissCallback(
    val dismissRequested: Ref.BooleanRef,
    val fragment: AddFoodToMealFragment
) : BottomSheetBehavior.BottomSheetCallback() {


    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        Log.d("slideOffset_food", slideOffset.toString())
        if (slideOffset < -0.2f && slideOffset>=-1.0f) {
            dismissRequested.element = true
        } else if(slideOffset>-0.2f && slideOffset<=0.0f){
            dismissRequested.element = false
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        Log.d("slideOffset_food", "newState $newState")
        // 2 is BottomSheetBehavior.STATE_SETTLING, the state entered after the drag is released.
        if (newState == 2) { // se estabilizó
            if (dismissRequested.element) {
                fragment.dismiss()
            }

        }
    }
}
