package viewmodel

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.belraVo.BelraVoEstimateResponse
import createfood.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The create-food sheet's view model ([createfood.CreateFoodScreen]): the sheet's [UiState] and the
 * nutrient values typed into its form.
 */
class CreateFoodViewModel : ViewModel() {

    /** Guess: the sheet needs nothing loaded beforehand, so it is ready from the start. */
    private val uiStateFlow = MutableStateFlow(UiState(isReady = true))
    val uiState: StateFlow<UiState> get() = uiStateFlow

    /** Guess: the nutrient form's entered values by nutrient name, kept until [discardChanges]. */
    val nutrientFormState: SnapshotStateMap<String, String> = mutableStateMapOf()

    /** Guess: an estimate error from an earlier opening is not shown again. */
    fun onOpened() {
        uiStateFlow.update { it.copy(showEstimateError = false) }
    }

    /** Guess: a new scan starts without the last estimate's error. */
    fun onScanTriggered() {
        uiStateFlow.update { it.copy(estimateError = null, showEstimateError = false) }
    }

    /** Guess: a received estimate fills the basic info and nutrients, which count as auto-filled and unedited. */
    fun onEstimateReceived(response: BelraVoEstimateResponse) {
        uiStateFlow.update {
            it.copy(
                basicInfoAutoFilled = true,
                basicInfoEdited = false,
                nutrientsAutoFilled = true,
                nutrientsEdited = false,
                isNutrientsExpanded = true,
                estimateError = null,
                showEstimateError = false,
            )
        }
    }

    /** Guess: closing the sheet keeps the draft for the next opening and drops only the error. */
    fun onDismiss() {
        uiStateFlow.update { it.copy(showEstimateError = false) }
    }

    /** Drops everything entered or scanned: a fresh, ready sheet and an empty nutrient form. */
    fun discardChanges() {
        nutrientFormState.clear()
        uiStateFlow.value = UiState(isReady = true)
    }
}
