package animation

import androidx.compose.ui.geometry.Rect
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable

/**
 * What the progress photos screens show: whether photos are being picked for comparison
 * ([isCompareMode], with the picked [selectedWeights]; comparing needs two), the weight whose
 * options popup is open ([selectedWeight], anchored at [selectedWeightBounds]), whether the delete
 * confirmation is shown, whether the photos sheet is open, and the screen the sheet's nav host shows.
 */
data class ProgressPhotoUiState(
    val isCompareMode: Boolean = false,
    val selectedWeights: List<WeightImmutable> = emptyList(),
    val selectedWeight: WeightImmutable? = null,
    val selectedWeightBounds: Rect? = null,
    val showConfirmDialog: Boolean = false,
    val sheetStatus: SheetStatus = SheetStatus.CLOSED,
    /** The route of the screen the sheet's nav host goes to; guess: a route name, null for none. */
    val destination: String? = null
)
