/*
 * Checks and saves the weight typed into the progress dialog. Missing state or text stops at once.
 * Text that does not parse as a number deletes the stored weight. A positive value outside the
 * min–max range only sets an error flag, and any other value becomes a Weight passed to
 * addWeightModelInRecordByDate. Both the save and the delete path close the field, hide the
 * keyboard and later call onFocus on scope.
 */
package app.progress.coroutines

import app.progress.chart.ProgressTrackerViewModel
import app.notifications4.convertToUtc
import app.util.normalizeNumber
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WeightSaveAction(
    private val progressState: State<WeightUiState?>?,
    private val minWeight: Double,
    private val maxWeight: Double,
    private val viewModel: Ref.ObjectRef<ProgressTrackerViewModel?>,
    private val date: Date?,
    private val userData: MutableState<User?>?,
    private val dialog: SoftwareKeyboardController?,
    private val fieldState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onFocus: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null progress state, a null value or null text returns without changing anything.
        val state = progressState ?: return
        val currentState = state.value ?: return
        val text = currentState.weightText ?: return
        // If normalizeNumber leaves "72.5" unchanged, it parses to 72.5.
        val w = normalizeNumber(text).toDoubleOrNull()
        // An entry that is not a number removes the stored weight
        if (w == null) {
            fieldState.value = false
            val weightModel = state.value!!.weight?.toWeight()
            // With no stored weight, only the field closes; the keyboard stays open and onFocus is
            // not called.
            if (weightModel != null) {
                viewModel.element!!.deleteWeightFromHistory(weightModel)
                dialog?.hide()
                scope.launch { onFocus() }
            }
            return
        }

        // With min 30 and max 250, 350 sets the error and 72.5 passes; 0 and negative values skip
        // this check and are saved.
        if (w > 0 && (w < minWeight || w > maxWeight)) {
            viewModel.element?.let {
                it.setDailyRecordState(it.dialogState.value.copy(errorSaveWeight = true))
            }
            return
        }

        // An existing weight keeps its other fields but gets a fresh id, value, UTC date and
        // source. Without one, a new Draleto entry with empty tags is built. Both paths need date
        // and user non-null.
        val finalWeightModel = state.value?.weight?.let { weightImmutable ->
            val newId = WeightModel.generateWeightID(date!!, userData!!.value!!.userID)
            val dateUtc = WeightModel.fetchRegistrationDateInThePast(date).convertToUtc()
            // Only an explicit false yields "draleto"; a null state counts as healthConnect.
            val source = if (state.value?.isWeightSyncWithHealthConnect == false) "draleto" else "healthConnect"
            weightImmutable.copy(
                uid = newId,
                value = w,
                registrationDateUTC = dateUtc,
                source = source
            ).toWeight()
        } ?: run {
            val newId = WeightModel.generateWeightID(date!!, userData!!.value!!.userID)
            val dateUtc = WeightModel.fetchRegistrationDateInThePast(date).convertToUtc()
            Weight(newId, w, dateUtc, ArrayList<String>(), "draleto")
        }

        // Closing the field and hiding the keyboard happen before the save is handed to the view
        // model.
        fieldState.value = false
        dialog?.hide()
        // onFocus is launched from the completion callback, so it runs only once the view model
        // invokes that callback.
        viewModel.element?.addWeightModelInRecordByDate(finalWeightModel) { scope.launch { onFocus() } }
    }
}
