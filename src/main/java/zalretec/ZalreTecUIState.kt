package zalretec

import androidx.compose.ui.text.TextRange
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable

/**
 * Immutable screen state; update it with copy so that all flags change together. Nullable
 * ZalreTecImmutable fields double as dialog triggers, where a non-null value means the matching
 * alert is shown for that measure.
 */
data class ZalreTecUIState(
    val isVisible: Boolean = false,
    val zalreTecImmutable: ZalreTecImmutable? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val error: Exception? = null,
    val fatText: String = "",
    val fatPercentageTextPrev: String = "",
    val selection: TextRange? = null,
    val isAutocalculateEnabled: Boolean = false,
    val isFatPercentageSyncWithHealthConnect: Boolean = false,
    val showDialogWaistMeasureRequire: RequireZalreTecForCalculation? = null,
    val requireRecalculateFatPercentage: Boolean = false,
    val showDeleteMeasuresAlert: ZalreTecImmutable? = null,
    val errorZalreTec: Boolean = false,
    val canDeleteZalreTec: Boolean = false,
    val showErrorBodyFatFromAnotherSource: ZalreTecImmutable? = null,
    val showBodyFatDeleteConfirmation: ZalreTecImmutable? = null,
    val hasChangedSomething:Boolean=false,
    val isEditMode:Boolean=false,
    val hasChangeAnyMeasure: Boolean = false,
    val isMeasuresEditMode:Boolean = false,
    /** A measure already saved for the day: the sheet asks whether to load its values. */
    val existingZalreTec: ZalreTecImmutable? = null,
    /** Clears the selected field of the measures sheet. */
    val resetSelectedField: Boolean = false,
    /** While set, only the measures that the body-fat calculation needs can be typed. */
    val requiredForCalculation: RequireZalreTecForCalculation? = null,
    /** The typed body-fat percentage is outside 0-100. */
    val percentFatError: Boolean = false
) {
    /** The measures on screen, under the name the save and health-update jobs read them by. */
    val zalreTec: ZalreTecImmutable? get() = zalreTecImmutable
}
