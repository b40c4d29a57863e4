package app.onboarding

import app.ui.callbacks3.LifestyleOption

/** What the new flow's lifestyle screen asks of [ActivityLevelViewModel.onAction]. */
sealed interface FlowState

/** Shows the lifestyle answer of [plan], the flow's draft, as the screen opens (DefaultSettingsResolver). */
data class LoadLifestylePlan(val plan: OnboardingNewFlowData) : FlowState

/** The user picked [option] on the lifestyle screen. */
data class LifestyleOptionClicked(val option: LifestyleOption) : FlowState

/** The screen goes on with its default answer, the lifestyle it shows (EmitDefaultEventLambda). */
data object LifestyleDefaultRequested : FlowState
