/*
 * Loads the current address through the location repository and merges the result into the view
 * model's state. locationLoading is cleared on both success and error.
 */
package app.search.location

import app.location.GroupLocation
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class FetchCurrentLocationLambda(private val viewModel: LocationSearchViewModel) {
    suspend operator fun invoke() {
        when (val response = viewModel.locationRepository.loadAddress()) {
            is Response.Success -> {
                // On success the address becomes the group location and worldwide is switched off.
                // Then ComposeStateHolder is offered to the action channel with trySend, which
                // does not suspend.
                viewModel.stateFlow.update { it.copy(locationLoading = false, location = response.data as GroupLocation?, isWorldwide = false) }
                viewModel.actionChannel.trySend(ComposeStateHolder)
            }

            is Response.Error -> {
                viewModel.stateFlow.update { it.copy(locationLoading = false, errorFailure = ErrorMapper.map(response.failure)) }
            }
        }
    }
}
