package app.onboarding

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The new onboarding flow's retry step on OnboardingNewFlowActivity's back stack: pushed when the
 * health step's permission answer asks for another try (EmitDispatcher); a back press on it retries
 * through the flow's view model and pops it (BackPressedCallback).
 */
@Serializable data object FlowStateRetry : NavKey
