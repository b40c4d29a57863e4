package progressphotos

import animation.ProgressPhotoUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable

/**
 * The progress photos screens' state as the gallery's compare action reads it (DispatchingCallback case 12):
 * [ProgressPhotoUiState], as app.progress.checkin.ProgressUiState joins it.
 */
typealias ProgressUiState = ProgressPhotoUiState

/** The weights picked for comparison ([ProgressPhotoUiState.selectedWeights]; comparing needs two). */
val ProgressPhotoUiState.weights: List<WeightImmutable> get() = selectedWeights
