/*
 * Hands touch control between the wheel and its bottom sheet: while a gesture runs over the rows
 * the sheet cannot be dragged, and lifting the finger lets it drag again.
 */
package ui.onboarding

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class WheelTouchListener(val owner: WheelView) : RecyclerView.OnItemTouchListener {
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        println("onTouchEvenet")
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        println("eeee ${e.action}")

        if (e.action == MotionEvent.ACTION_UP) {
            owner.mBottomSheetBehavior?.setDraggable(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            owner.mBottomSheetBehavior?.setDraggable(false)
        } else {
            owner.mBottomSheetBehavior?.setDraggable(false)
        }
        // Returning false never takes the gesture away, so the RecyclerView still scrolls the
        // wheel.
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        println("onRequestDisallowInterceptTouchEvent ${disallowIntercept}")
    }

}
