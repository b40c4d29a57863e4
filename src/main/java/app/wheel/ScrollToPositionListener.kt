/*
 * One-shot global-layout listener that, after the next layout pass, scrolls the item at a given
 * adapter position onto the snap helper's target. It then lets the owning wheel update itself and
 * runs an optional callback. The two public constructors fix mode at 0 for WheelRecyclerView and 1
 * for WheelPicker. onGlobalLayout casts the stored view back by that mode, so a mode must only
 * ever be paired with its matching type.
 */
package app.wheel

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import ui.onboarding.WheelPicker

class ScrollToPositionListener private constructor(
    private val mode: Int,
    private val recyclerView: RecyclerView,
    private val position: Int,
    private val callback: (() -> Unit)?,
) : ViewTreeObserver.OnGlobalLayoutListener {

    constructor(recyclerView: WheelRecyclerView, position: Int, callback: (() -> Unit)?) :
        this(0, recyclerView, position, callback)

    constructor(recyclerView: WheelPicker, position: Int, callback: (() -> Unit)?) :
        this(1, recyclerView, position, callback)

    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                val rv = recyclerView as WheelRecyclerView
                // The listener removes itself first, so it runs only once even if the scroll below
                // triggers another layout.
                rv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutManager = rv.layoutManager
                if (layoutManager != null) {
                    // This is null when the position is not laid out. In that case no correction
                    // is made, but the position refresh and the callback still run.
                    val view = layoutManager.findViewByPosition(position)
                    if (view != null) {
                        // Gives the distance from the view to the snap point. Zero on both axes
                        // means the view is already centered, so the scroll is skipped.
                        val offsets = rv.snapHelper.calculateDistance(layoutManager, view)
                        if (offsets[0] != 0 || offsets[1] != 0) {
                            rv.scrollBy(offsets[0], offsets[1])
                        }
                    }
                }
                rv.refreshCurrentPosition()
                callback?.invoke()
            }

            else -> {
                // This is a smart cast: from here on, recyclerView is used as a WheelPicker.
                recyclerView as WheelPicker
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null) {
                    val view = layoutManager.findViewByPosition(position)
                    if (view != null) {
                        val offsets = recyclerView.snapHelper.calculateDistance(layoutManager, view)
                        if (offsets[0] != 0 || offsets[1] != 0) {
                            recyclerView.scrollBy(offsets[0], offsets[1])
                        }
                    }
                }
                // The picker's own snapToCurrent takes the place of the position refresh done in
                // mode 0.
                recyclerView.snapToCurrent()
                callback?.invoke()
            }
        }
    }
}
