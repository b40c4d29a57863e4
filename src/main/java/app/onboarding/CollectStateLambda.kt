/*
 * Collects the first flow set's events into an OnboardingEventCollector given 1, suspending while
 * collecting.
 */
package app.onboarding

suspend fun collectState(viewModel: OnboardingFlowViewModel) {
    viewModel.firstFlows.eventFlow.collect(OnboardingEventCollector(viewModel, 1))
}
