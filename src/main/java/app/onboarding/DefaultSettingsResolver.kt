package app.onboarding

import kotlinx.coroutines.flow.update

/**
 * Shows the lifestyle screen's starting answer (LoadLifestylePlan): [plan]'s lifestyle, else the one
 * the user's exercise preferences keep, else the state's own; the gender is [plan]'s when it has
 * one. Reads the stored user, so it runs off the main thread, as LoadPlanCoroutine reads it.
 */
suspend fun DefaultSettingsResolver(viewModel: ActivityLevelViewModel, plan: OnboardingNewFlowData) {
    val stored = viewModel.userRepository.userDataSource.getUser()
        ?.preferences?.exercisePreferences?.lifestyleSettingEnum
    viewModel.state.update {
        it.copy(
            selectedLifestyle = plan.lifestyleValue ?: stored ?: it.selectedLifestyle,
            gender = plan.gender ?: it.gender,
        )
    }
}

/**
 * Goes on with the lifestyle the screen shows (LifestyleDefaultRequested): saved as the answer
 * ([OnboardingNewLifestyleUiEvent.PersistLifestyle]), then [OnboardingNewLifestyleUiEvent.NavigateNext],
 * as a pick does. Guess: the default answer is the one shown.
 */
suspend fun EmitDefaultEventLambda(viewModel: ActivityLevelViewModel) {
    viewModel.events.emit(OnboardingNewLifestyleUiEvent.PersistLifestyle(viewModel.state.value.selectedLifestyle))
    viewModel.events.emit(OnboardingNewLifestyleUiEvent.NavigateNext)
}
