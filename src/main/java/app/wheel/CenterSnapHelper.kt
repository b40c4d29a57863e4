package app.wheel

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the item nearest to a wheel's centre into the centre (WheelRecyclerView, the onboarding
 * WheelPicker); ScrollToPositionListener asks it how far an item still is from there. [kind] is
 * the variant WheelRecyclerView passes (0, the only one).
 */
class CenterSnapHelper(val kind: Int = 0) : LinearSnapHelper() {

    fun attachTo(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)

    /** The x and y distance from [view] to the snap position (0, 0 when there is nothing to do). */
    fun calculateDistance(layoutManager: RecyclerView.LayoutManager, view: View): IntArray =
        calculateDistanceToFinalSnap(layoutManager, view) ?: intArrayOf(0, 0)
}
