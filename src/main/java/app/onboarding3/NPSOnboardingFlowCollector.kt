/*
 * Suspends while collecting the NPS view model's UI state, handing each emitted state to an
 * NPSOnboardingStateCollector built in mode 0.
 */
package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.NPSOnboardingFragment

class NPSOnboardingFlowCollector(
    val fragment: NPSOnboardingFragment
) {
    suspend operator fun invoke() {
        fragment.npsOnboardingViewModel.uiState.collect(NPSOnboardingStateCollector(fragment, 0))
    }
}
