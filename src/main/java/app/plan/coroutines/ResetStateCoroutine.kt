/*
 * Resets the plan's message state by emitting null through the view model's showMessage.
 */
package app.plan.coroutines

suspend fun resetState(viewModel: PlanViewModel) {
    viewModel.showMessage.emit(null)
}
