package app.progress.coroutines

import androidx.compose.ui.text.TextRange
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable

/**
 * Every field has a default, so WeightUIState() is the empty, idle state; the action runner
 * changes it through copy(), one field at a time.
 */
data class WeightUIState(
    val weight: WeightImmutable? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val error: Throwable? = null,
    val weightText: String = "",
    val selection: TextRange? = null,
    val isWeightSyncWithHealthConnect: Boolean = false,
    val errorSaveWeight: Boolean = false,
    val canDeleteWeight: Boolean = false,
    val hasChangedSomething: Boolean = false,
    val showErrorWeightFromAnotherSource : WeightImmutable? = null,
    val isLastWeight: Boolean = false,
    val showWeightDeleteConfirmation: Boolean? = null,
    val isEditMode: Boolean = false,
    /** The weight of the day is already registered from Health Connect. */
    val isWeightAlreadyRegistered: Boolean = false,
    /** The weight field has the focus. */
    val isFocused: Boolean = false,
) {
    /** The weight sheet edits a stored weight (rather than typing a new one). */
    val isEditing: Boolean get() = isEditMode

    /** An edited weight can be saved once something changed and nothing is loading. */
    val isSaveEnabled: Boolean get() = hasChangedSomething && !isLoading

    /** The weight typed is out of the allowed range: the sheet shows the range error. */
    val showWeightRangeError: Boolean get() = errorSaveWeight

    val failure: Throwable? get() = error
}

/** The same state under the name the weight sheets and their lambdas use. */
typealias WeightUiState = WeightUIState
