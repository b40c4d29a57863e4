package app.plan.coroutines

import androidx.recyclerview.widget.RecyclerView
import ui.onboarding.WheelPicker
import ui.onboarding.WheelView

/**
 * Call forms PlanActionCallback kind 19 (a WheelView's picker built bare, then added to it) uses on
 * the picker, for what WheelPicker holds under other names.
 */

/** Ties the picker to its owning [view], as WheelView's own picker gets it through the constructor. */
fun WheelPicker.setWheelListener(view: WheelView) {
    wheelView = view
}

/** Adds [listener] to the picker's scroll listeners ([RecyclerView.addOnScrollListener]). */
fun WheelPicker.addScrollCallback(listener: RecyclerView.OnScrollListener) {
    addOnScrollListener(listener)
}
