package app.onboarding

import androidx.navigation3.runtime.NavKey

/**
 * The new onboarding flow's permission step on OnboardingNewFlowActivity's back stack: pushed with the
 * [option] the user chose (WeightSuggestionCollector); a back press on it asks for the permission again
 * through the flow's view model and pops it (BackPressedCallback). Guess: the option's type is not shown.
 */
data class FlowStateRequestPermission(val option: Any?) : NavKey
