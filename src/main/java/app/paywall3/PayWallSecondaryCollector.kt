package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity

// Coroutine body that collects the secondary state flow of the PayWall view model into the activity
class PayWallSecondaryCollector(private val activity: PayWallActivity) {
    // Suspends for as long as the flow is being collected
    suspend fun run() {
        // Same as the primary collector but with BarMath kind 5, so the two flows reach the
        // activity separately.
        activity.getViewModel().secondaryStateFlow.collect(BarMath(activity, 5))
    }
}
