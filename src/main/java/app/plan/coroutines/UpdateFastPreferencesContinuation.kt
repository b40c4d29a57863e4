/*
 * Suspends for two seconds, then sets the view model's delayElapsed flag to true.
 */
package app.plan.coroutines

import kotlinx.coroutines.delay

class UpdateFastPreferencesContinuation(private val viewModel: PlanViewModel) {
    suspend operator fun invoke(){
        delay(2000)
        viewModel.delayElapsed.value = true
    }
}
