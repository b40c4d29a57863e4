/*
 * Publishes the given enabled value on the view model's enabledFlagFlow.
 */
package app.plan.coroutines

internal class SetEnabledFlagJob(
    private val viewModel: PlanViewModel,
    private val enabled: Boolean
) {
    suspend fun collect() {
        viewModel.enabledFlagFlow.emit(enabled)
    }
}
