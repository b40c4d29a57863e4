/*
 * Fetches a group by id through the view model's repository and writes the outcome into its UI
 * state flow. It sets isLoading first so the screen shows progress while the suspend call runs.
 */
package app.editgroup

import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.location.permission.ErrorMapper
import kotlinx.coroutines.flow.update

internal class LoadGroup(
    private val viewModel: NutritionScoreViewModel,
    private val groupId: Long,
) {
    suspend operator fun invoke() {
        viewModel.uiStateFlow.update { it.copy(isLoading = true) }
        when (val r = viewModel.repository.getGroup(groupId)) {
            // A loaded group replaces the whole state.
            is Response.Success -> viewModel.uiStateFlow.update {
                // The secondary constructor resets isLoading and any earlier error, and only the
                // permission status survives from the previous state.
                EditGroupUiState(
                    originalGroup = r.data,
                    name = r.data.name,
                    description = r.data.description,
                    isPrivate = r.data.isPrivate,
                    isWorldwide = r.data.isWorldwide,
                    photo = Uri.parse(r.data.photoUrl),
                ).copy(locationPermissionStatus = it.locationPermissionStatus)
            }

            is Response.Error -> viewModel.uiStateFlow.update {
                // Earlier edited fields stay as they were, and only the loading flag and the
                // mapped error change.
                it.copy(isLoading = false, errorFailure = ErrorMapper.map(r.failure))
            }
        }
    }
}
