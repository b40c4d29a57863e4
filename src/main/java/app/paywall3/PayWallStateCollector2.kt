/*
 * Collects the view model's userStateFlow for the fragment, passing each value to a FlowObserver
 * built with selector 9, and suspends until collection ends.
 */
package app.paywall3

import app.onboarding3.FlowObserver
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFragment

class PayWallStateCollector2(private val fragment: PayWallFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.userStateFlow.collect(
            FlowObserver(fragment, 9)
        )
    }
}
