/*
 * Emits a nullable flag value into the view model's flagFlow.
 */
package app.plan.coroutines

suspend fun setFlag(viewModel: PlanViewModel, enabled: Boolean?) {
    viewModel.flagFlow.emit(enabled)
}
