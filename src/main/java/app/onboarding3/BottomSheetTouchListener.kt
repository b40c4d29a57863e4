/*
 * Turns dragging of the food-data fragment's bottom sheet on and off as touches pass over a
 * flexbox-laid-out RecyclerView. On moves, the sheet may drag only while the first item is fully
 * visible. The listener never takes events for itself: onInterceptTouchEvent returns false on
 * every path, and the other two callbacks are empty.
 */
package app.onboarding3

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager as FoodDataLayoutManager
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingFoodDataUserFragment

class BottomSheetTouchListener(
    val fragment: InitialOnboardingFoodDataUserFragment,
    val layoutManager: FoodDataLayoutManager
) : RecyclerView.OnItemTouchListener {

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // While moving, the sheet flag is only set when the first item is fully visible
        if (e.action == MotionEvent.ACTION_UP
        ) {
            // Lifting the finger turns dragging back on, whatever the list position is.
            fragment.mBottomSheetBehavior.isDraggable = true
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            // Looks up the view of the first fully visible item and reads its position back. A
            // null view, when no item is fully visible, becomes NO_POSITION and leaves dragging
            // off.
            val viewAtPosition = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition())
            val position = if (viewAtPosition == null) {
                RecyclerView.NO_POSITION
            } else {
                layoutManager.getPosition(viewAtPosition)
            }

            if (position == 0) {
                fragment.mBottomSheetBehavior.isDraggable = true
                return false
            }
            fragment.mBottomSheetBehavior.isDraggable = false
        } else {
            // Any other action, such as ACTION_DOWN or ACTION_CANCEL, turns dragging off until a
            // later move or up event changes it.
            fragment.mBottomSheetBehavior.isDraggable = false
        }
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
