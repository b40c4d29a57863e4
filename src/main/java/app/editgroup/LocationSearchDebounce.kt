/*
 * Waits 250 ms, then checks the location input. If the input is empty, it clears the suggestions.
 * Otherwise it queries address suggestions and stores either them or the mapped error. The query
 * runs in a new coroutine on the view model's scope with the IO dispatcher, so invoke returns
 * before results arrive.
 */
package app.editgroup

import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.location.permission.ErrorMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// ─── Effect handlers ──────────────────────────────────────────────────────────

internal class LocationSearchDebounce(
    private val viewModel: NutritionScoreViewModel,
) {
    suspend operator fun invoke() {
        // Let typing settle before querying suggestions.
        delay(250L)
        val flow = viewModel.uiStateFlow
        // The input is read after the delay, so text typed during the wait is what gets checked.
        if (flow.value.locationInput.isEmpty()) {
            flow.update { it.copy(autocompleteLocations = emptyList()) }
        } else {
            flow.update { it.copy(suggestionsLoading = true) }
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // Input and permission status are read again inside the launched coroutine, so
                // they may differ from the value checked above.
                when (val r = viewModel.loadUseCase.fetchAddress(
                    flow.value.locationInput,
                    flow.value.locationPermissionStatus,
                )) {
                    is Response.Success -> flow.update {
                        it.copy(suggestionsLoading = false, autocompleteLocations = r.data)
                    }

                    is Response.Error -> flow.update {
                        it.copy(
                            suggestionsLoading = false,
                            errorFailure = ErrorMapper.map(r.failure)
                        )
                    }
                }
            }
        }
    }
}
