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
    val error: Exception? = null,
    val weightText: String = "",
    val selection: TextRange? = null,
    val isWeihtSyncWithHealthConnect: Boolean = false,
    val errorSaveWeight: Boolean = false,
    val canDeleteWeight: Boolean = false,
    val hasChangedSomething: Boolean = false,
    val showErrorWeightFromAnotherSource : WeightImmutable? = null,
    val isLastWeight: Boolean = false,
    val showWeightDeleteConfirmation: Boolean? = null,
    val isEditMode: Boolean = false,
)
