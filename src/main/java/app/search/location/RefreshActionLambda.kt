/*
 * Suspend callable that resets the given view model's form through ResetAction.
 */
package app.search.location

class RefreshActionLambda(val viewModel: LocationSearchViewModel) {
    suspend operator fun invoke() {
        viewModel.handleAction(ResetAction)
    }
}
