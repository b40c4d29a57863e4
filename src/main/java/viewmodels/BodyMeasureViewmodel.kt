package viewmodels

import android.content.Context
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.health.settings.HealthConnectSettingsManager
import app.meal.FatPercentageType
import app.notifications4.DateUtils
import app.progress.usecase.ZalreTecSaver
import app.sync3.HealthConnectRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import utils.numericPart
import zalretec.RequiredMeasures

/**
 * The body-fat sheet's state. [bodyFat] is the field's text ("23.5 %"), [savedBodyFat] the value
 * the day held when the sheet opened; [formulaSelected] and [healthConnectSelected] say where the
 * value comes from (neither: typed by hand).
 */
data class BodyMeasureUiState(
    val bodyFat: String = "",
    val savedBodyFat: String? = null,
    val selection: TextRange? = null,
    val error: Exception? = null,
    val isLoading: Boolean = false,
    val isEditMode: Boolean = false,
    val hasBodyFat: Boolean = false,
    val hasChanged: Boolean = false,
    val hasChangedBodyFat: Boolean = false,
    val isSaved: Boolean = false,
    val formulaSelected: Boolean? = null,
    val healthConnectSelected: Boolean? = null,
    val requiredMeasures: RequiredMeasures? = null,
    val showOutOfRangeDialog: Boolean = false,
    /** A body fat of another source (Health Connect) found for the day: the sheet asks which to keep. */
    val externalZalreTec: ZalreTec? = null,
)

/**
 * The body-fat sheet of a day's body measures: loads the day's value, takes it typed, from the
 * measures' formula or from Health Connect, and saves it with the day's measures.
 */
@HiltViewModel
class BodyMeasureViewmodel @Inject constructor(
    private val zalreTecSaver: ZalreTecSaver,
    private val healthConnectRepository: HealthConnectRepository,
    private val healthConnectSettingsManager: HealthConnectSettingsManager,
) : ViewModel() {

    val state = MutableStateFlow(BodyMeasureUiState())

    val healthConnectPrefs: StateFlow<HealthConnectPrefs?> =
        healthConnectSettingsManager.dataFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private var selectedDate: Date = Date()

    /** Replaces the state; a null state (no state to copy from) changes nothing. */
    fun updateState(newState: BodyMeasureUiState?) {
        if (newState != null) state.value = newState
    }

    /** Starts the sheet on [date] from the day's measures [zalreTec], editing when it holds a body fat. */
    fun loadZalreTec(date: Date, zalreTec: ZalreTecImmutable?, user: User?) {
        selectedDate = date
        val fat = zalreTec?.fatPercentage?.takeIf { it > 0.0 }
        val text = fat?.let { percentText(it) } ?: ""
        state.value = BodyMeasureUiState(
            bodyFat = text,
            savedBodyFat = text,
            isEditMode = fat != null,
            hasBodyFat = fat != null,
            formulaSelected = fat != null && zalreTec?.fatPercentageType == FORMULA_TYPE,
            healthConnectSelected = fat != null && zalreTec?.fatPercentageType == FatPercentageType.HEALTH_CONNECT.id,
            requiredMeasures = if (user != null && zalreTec?.fatPercentageType == FORMULA_TYPE) {
                calculations.requiredMeasuresForFormula(user, zalreTec.toZalreTec())
            } else null,
        )
    }

    /** Reads the day's body fat from Health Connect; none read leaves [Failure.HealthConnectNoData]. */
    suspend fun loadFromHealthConnect(context: Context) {
        state.update { it.copy(isLoading = true, error = null) }
        val start = DateUtils.startOfDay(selectedDate)
        val end = Date(start.time + DAY_MILLIS)
        val read = try {
            healthConnectRepository.readBodyFat(TimeRangeFilter.between(start.toInstant(), end.toInstant()))
        } catch (e: CancellationException) {
            state.update { it.copy(isLoading = false) }
            throw e
        } catch (e: Exception) {
            state.update { it.copy(isLoading = false, error = e, healthConnectSelected = false) }
            return
        }
        val fat = read.lastOrNull()?.zalreTec?.fatPercentage
        state.update {
            if (fat == null) {
                it.copy(isLoading = false, error = Failure.HealthConnectNoData, healthConnectSelected = false)
            } else {
                it.copy(
                    isLoading = false, bodyFat = percentText(fat), healthConnectSelected = true,
                    formulaSelected = false, hasChangedBodyFat = true, hasChanged = percentText(fat) != it.savedBodyFat,
                )
            }
        }
    }

    /** Turns the Health Connect body-fat setting off; the value becomes a typed one. */
    fun disableHealthConnect(context: Context) {
        state.update { it.copy(healthConnectSelected = false, error = null) }
        viewModelScope.launch { healthConnectSettingsManager.setFat(false) }
    }

    fun onBodyFatChanged(value: TextFieldValue) {
        state.update {
            it.copy(
                bodyFat = value.text, selection = value.selection, error = null, formulaSelected = false,
                healthConnectSelected = false, hasChangedBodyFat = true,
            )
        }
    }

    /** Leaving the field shows the typed number as a percentage ("23.5" gives "23.5 %"). */
    fun onBodyFatFocusLost(current: BodyMeasureUiState?) {
        val number = (current ?: state.value).bodyFat.numericPart().toDoubleOrNull()
        state.update { it.copy(bodyFat = number?.let { n -> percentText(n) } ?: "", selection = null) }
    }

    /** In edit mode, whether [bodyFat] differs from the value the day held. */
    fun checkBodyFatChanges(bodyFat: String?) {
        state.update {
            it.copy(hasChanged = bodyFat.orEmpty().numericPart().toDoubleOrNull() != it.savedBodyFat.orEmpty().numericPart().toDoubleOrNull())
        }
    }

    /** Clears the day's body fat; saving then stores the measures without it. */
    fun deleteBodyFat() {
        state.update {
            it.copy(bodyFat = "", hasBodyFat = false, hasChanged = true, hasChangedBodyFat = true, formulaSelected = false, healthConnectSelected = false)
        }
    }

    /**
     * Saves the body fat with the day's measures [zalreTec] (a new day's measures without them):
     * from the formula the saver computes it, otherwise the typed or read value, which must lie
     * within 0-100 %.
     */
    suspend fun saveBodyFat(
        current: BodyMeasureUiState?,
        zalreTec: ZalreTecImmutable?,
        date: Date,
        user: User?,
        isFormulaSelected: Boolean?,
        isHealthConnectSelected: Boolean?,
    ) {
        val uiState = current ?: state.value
        val fat = uiState.bodyFat.numericPart().toDoubleOrNull()
        if (fat != null && (fat < 0.0 || fat > 100.0)) {
            state.update { it.copy(showOutOfRangeDialog = true) }
            return
        }
        val type = when {
            isFormulaSelected == true -> FORMULA_TYPE
            isHealthConnectSelected == true -> FatPercentageType.HEALTH_CONNECT.id
            else -> FatPercentageType.DIRECT.id
        }
        val measure = zalreTec?.toZalreTec() ?: ZalreTec(
            uid = DailyRecordModel.generateDailyRecordIDModel(date, user?.userID ?: return),
            registrationDateUTC = date,
            fatPercentageType = type,
        )
        measure.fatPercentage = fat
        measure.fatPercentageType = type
        state.update { it.copy(isLoading = true) }
        when (val response = zalreTecSaver.saveZalreTec(measure, true, type != FatPercentageType.HEALTH_CONNECT.id)) {
            is Response.Success -> state.update { it.copy(isLoading = false, isSaved = true, savedBodyFat = it.bodyFat, hasChanged = false) }
            is Response.Error -> state.update { it.copy(isLoading = false, error = response.failure as? Exception ?: Exception(response.failure)) }
        }
    }

    /** The save has been handled by the sheet: the flag goes down so it is handled once. */
    fun onBodyFatSaved(context: Context, user: User?) {
        state.update { it.copy(isSaved = false) }
    }

    fun dismissOutOfRangeDialog() = state.update { it.copy(showOutOfRangeDialog = false) }

    /** Ends the missing-measures prompt; the formula stays off. */
    fun clearRequiredMeasures(current: BodyMeasureUiState?) =
        state.update { (current ?: it).copy(requiredMeasures = null, formulaSelected = false) }

    /** Takes the other source's body fat in place of the day's. */
    fun useExternalZalreTec() = state.update {
        val fat = it.externalZalreTec?.fatPercentage
        it.copy(
            bodyFat = fat?.let { n -> percentText(n) } ?: it.bodyFat, externalZalreTec = null,
            healthConnectSelected = it.externalZalreTec?.fatPercentageType == FatPercentageType.HEALTH_CONNECT.id,
            formulaSelected = false, hasChanged = true, hasChangedBodyFat = true,
        )
    }

    fun keepCurrentZalreTec() = state.update { it.copy(externalZalreTec = null) }

    fun dismissExternalZalreTec() = state.update { it.copy(externalZalreTec = null) }

    private fun percentText(value: Double): String = (formatting.formatDecimals(value, 2) ?: "0") + " %"

    companion object {
        /** The fat-percentage type the saver computes from the measures' formula. */
        const val FORMULA_TYPE = 1
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
