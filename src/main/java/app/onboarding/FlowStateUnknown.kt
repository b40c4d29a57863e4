package app.onboarding

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The new onboarding flow's unknown step on OnboardingNewFlowActivity's back stack: a back press
 * on it (as on an empty stack) leaves the flow unfinished (BackPressedCallback).
 */
@Serializable data object FlowStateUnknown : NavKey
