/*
 * Event for the new onboarding flow that carries its OnboardingNewFlowData.
 */
package app.onboarding

data class Initialize(val data: OnboardingNewFlowData):
    OnboardingNewFlowEvent
