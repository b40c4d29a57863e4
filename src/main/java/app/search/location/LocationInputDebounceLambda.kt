/*
 * Waits 250 ms, then reads the current location input. An empty field clears the suggestions;
 * otherwise suggestions are marked as loading and the fetch starts on the IO dispatcher.
 */
package app.search.location

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LocationInputDebounceLambda(private val viewModel: LocationSearchViewModel) {
    suspend operator fun invoke() {
        delay(250)
        if (viewModel.stateFlow.value.locationInput.isEmpty()) {
            viewModel.stateFlow.update { it.copy(autocompleteLocations = emptyList()) }
        } else {
            viewModel.stateFlow.update { it.copy(suggestionsLoading = true) }
            // The fetch is launched, not awaited, so this call returns as soon as the fetch
            // starts.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                FetchPredictionsLambda(viewModel).invoke()
            }
        }
    }
}
