package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity

// Coroutine body that collects a state flow of the PayWall view model into the activity
class PayWallStateCollector(private val activity: PayWallActivity) {
    // Suspends for as long as the flow is being collected
    suspend fun run() {
        // BarMath kind 4 receives each emitted state; collect never returns while the flow stays
        // active.
        activity.getViewModel().stateFlow.collect(BarMath(activity, 4))
    }
}
