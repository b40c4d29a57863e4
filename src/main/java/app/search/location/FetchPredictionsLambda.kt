/*
 * Fetches autocomplete place suggestions for the text currently in the location field and stores
 * either the list or a mapped error in the view model's state. Both outcomes clear
 * suggestionsLoading, which the debounce step sets before launching this fetch.
 */
package app.search.location

import android.util.Log
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.location.permission.ErrorMapper
import kotlinx.coroutines.flow.update

class FetchPredictionsLambda(private val viewModel: LocationSearchViewModel) {
    suspend operator fun invoke() {
        // Input and permission status are read once from the current snapshot, so text typed
        // during the request does not change what is fetched.
        val locationInput = viewModel.stateFlow.value.locationInput
        val locationPermissionStatus = viewModel.stateFlow.value.locationPermissionStatus
        val response =
            viewModel.placeRepository.fetchAddress(locationInput, locationPermissionStatus)
        when (response) {
            is Response.Success -> {
                viewModel.stateFlow.update {
                    it.copy(
                        suggestionsLoading = false,
                        autocompleteLocations = response.data
                    )
                }
                // Logs the whole suggestion list as JSON under the AutocompletePredictions tag.
                Log.d("AutocompletePredictions", "Predictions: ${Gson().toJson(response.data)}")
            }

            is Response.Error -> {
                viewModel.stateFlow.update {
                    it.copy(suggestionsLoading = false, errorFailure = ErrorMapper.map(response.failure))
                }
            }
        }
    }
}
