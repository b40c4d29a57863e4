/*
 * Collects the second flow set's events into an OnboardingEventCollector given 2, suspending while
 * collecting.
 */
package app.onboarding

suspend fun collectSecondaryState(viewModel: OnboardingFlowViewModel) {
    viewModel.secondFlows.eventFlow.collect(OnboardingEventCollector(viewModel, 2))
}
