/*
 * Writes the given exercise flag into the plan UI state, treating null as false.
 */
package app.plan.coroutines

import kotlinx.coroutines.flow.update

internal class UpdateExerciseFlagState(
    private val viewModel: PlanViewModel,
    private val isEnabled: Boolean?,
) {
    suspend fun update() {
        viewModel.planUiState.update {
            it.copy(isEnabledExerciseFromHealthPlatform = isEnabled ?: false)
        }
    }
}
