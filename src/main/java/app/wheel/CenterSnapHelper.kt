package app.wheel

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a wheel's list so that one item rests in its middle (WheelRecyclerView builds it as
 * CenterSnapHelper(0), the onboarding WheelPicker with no argument; both snap alike).
 */
class CenterSnapHelper(@Suppress("unused") private val variant: Int = 0) : LinearSnapHelper() {

    /** Attaches the helper to [recyclerView] (attachToRecyclerView under the picker's name). */
    fun attachTo(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)

    /** How far (x, y) the list must scroll to bring [view] to its middle. */
    fun calculateDistance(layoutManager: RecyclerView.LayoutManager, view: View): IntArray =
        calculateDistanceToFinalSnap(layoutManager, view) ?: IntArray(2)
}
