/*
 * Suspends while collecting the view model's meal items into a FlowObserver built with flag 1.
 */
package app.ui.timers

import app.onboarding3.FlowObserver

class CollectTallariaVoiceFlow(private val fragment: TallariaVoiceFragment) {
    suspend operator fun invoke() {
        fragment.tallariaViewModel.mealItemsFlow.collect(FlowObserver(fragment, 1))
    }
}
