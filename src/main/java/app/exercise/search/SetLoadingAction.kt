/*
 * Writes the given flag into the view model's loadingState.
 */
package app.exercise.search

class SetLoadingAction(private val viewModel: HealthConnectViewModel, private val loading: Boolean) {
    suspend operator fun invoke() {
        viewModel.loadingState.value = loading
    }
}
