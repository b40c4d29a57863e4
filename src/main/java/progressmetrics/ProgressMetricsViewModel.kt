package progressmetrics

import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import animation.ProgressPhotoUiState
import animation.SheetStatus
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The progress photos screens' view model (animation.ProgressScreensKt: ProgressScreen and
 * WeightProgressContent, scoped to the activity): the screen's [ProgressPhotoUiState] and the
 * weights and body measures the photos belong to, each keyed by its id as the progress charts keep
 * them. The state changes are the ones [ProgressPhotoUiState] describes.
 */
class ProgressMetricsViewModel : ViewModel() {

    private val _progressPhotosState = MutableStateFlow(ProgressPhotoUiState())

    /** What the photos screens show. */
    val progressPhotosState: StateFlow<ProgressPhotoUiState> = _progressPhotosState.asStateFlow()

    /** The user's weights, by id; the photo months are grouped from their images. */
    val weights = MutableStateFlow<Map<String, WeightImmutable>>(emptyMap())

    /** The user's body measures, by id, handed to the weight editor and the photo comparison. */
    val bodyMeasures = MutableStateFlow<Map<String, ZalreTecImmutable>>(emptyMap())

    /** Enters or leaves compare mode; guess: either way the picking starts over with no photo picked. */
    fun toggleCompareMode(state: ProgressPhotoUiState?) {
        val current = state ?: _progressPhotosState.value
        _progressPhotosState.value = current.copy(isCompareMode = !current.isCompareMode, selectedWeights = emptyList())
    }

    /** Picks [weight] for the comparison, or drops it when it is already picked. */
    fun toggleWeightSelection(weight: WeightImmutable) {
        val current = _progressPhotosState.value
        val picked = if (weight in current.selectedWeights) {
            current.selectedWeights - weight
        } else {
            current.selectedWeights + weight
        }
        _progressPhotosState.value = current.copy(selectedWeights = picked)
    }

    /** Opens the options popup of [weight], anchored at [bounds]. */
    fun showWeightOptions(state: ProgressPhotoUiState?, weight: WeightImmutable, bounds: Rect) {
        val current = state ?: _progressPhotosState.value
        _progressPhotosState.value = current.copy(selectedWeight = weight, selectedWeightBounds = bounds)
    }

    /** Closes the options popup: the selected weight is cleared, as the screen requires. */
    fun dismissWeightOptions(state: ProgressPhotoUiState?) {
        val current = state ?: _progressPhotosState.value
        _progressPhotosState.value = current.copy(selectedWeight = null, selectedWeightBounds = null)
    }

    /**
     * Asks to confirm the deletion of the selected weight. Guess: the weight stays selected for
     * the confirmation while the popup goes (it needs its bounds to show).
     */
    fun requestDeleteWeight(state: ProgressPhotoUiState?) {
        val current = state ?: _progressPhotosState.value
        _progressPhotosState.value = current.copy(selectedWeightBounds = null, showConfirmDialog = true)
    }

    /** Closes the delete confirmation without deleting; the selected weight is cleared. */
    fun dismissDialog(state: ProgressPhotoUiState?) {
        val current = state ?: _progressPhotosState.value
        _progressPhotosState.value = current.copy(showConfirmDialog = false, selectedWeight = null, selectedWeightBounds = null)
    }

    /** Marks the photos sheet closed, once its hide animation has finished. */
    fun closePhotosSheet(state: ProgressPhotoUiState?) {
        val current = state ?: _progressPhotosState.value
        _progressPhotosState.value = current.copy(sheetStatus = SheetStatus.CLOSED)
    }

    /** Takes the sheet's nav host to [destination]; no destination leaves it where it is. */
    fun navigateTo(navController: NavController, destination: String?) {
        if (destination != null) {
            navController.navigate(destination)
        }
    }
}
