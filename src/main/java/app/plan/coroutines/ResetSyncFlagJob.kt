/*
 * Clears the view model's sync flag by emitting null on syncFlagFlow.
 */
package app.plan.coroutines

internal class ResetSyncFlagJob(
    private val viewModel: PlanViewModel
) {
    suspend fun collect() {
        viewModel.syncFlagFlow.emit(null)
    }
}
