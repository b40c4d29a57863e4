/*
 * Prepares the body measure screen for one date. It uses the supplied measure, or else a new one
 * whose id comes from the date and the user id and whose day is the start of that date. It then
 * builds a ZalreTecUIState and publishes it through the view model. After that it stores a
 * BodyMetricsCalculator result, or null, in resultState. Last, when the measure has no fat
 * percentage and Health Connect fat sync is enabled, it requests the fat permissions.
 */
package zalretec

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import app.meal.FatPercentageType
import bodymetrics.BodyMetricsCalculator
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import app.permission.FilterSets
import app.permission.HealthConnectLauncher
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.progress.chart.ProgressTrackerViewModel
import app.notifications4.DateUtils

// Builds the body measure state for the given date, publishes it, computes the derived result
// and asks for the Health Connect fat permissions when no fat percentage is known yet
class SaveZalreTecCoroutine(
    val date: Date?,
    val userState: MutableState<User?>?,
    val zalreTec: ZalreTecImmutable?,
    val viewModelRef: Ref.ObjectRef<ProgressTrackerViewModel?>,
    val healthPrefsState: State<HealthConnectPrefs?>?,
    val healthConnectLauncher: HealthConnectLauncher,
    val permissionCallbackRef: Ref.ObjectRef<Function1<Any?, Unit>>,
    val resultState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = resultState
        val measureDate = date!!
        val userID = userState?.value?.userID ?: ""
        val measureId = BodyMesureModel.generateZalreTecID(measureDate, userID)
        val day = DateUtils.startOfDay(measureDate)
        val newMeasure = ZalreTecImmutable(measureId, day)
        // The newly built measure is used only when no measure was passed in.
        val immutable = zalreTec ?: newMeasure
        // A zero or missing fat percentage both show as "-- %". For that text the cursor lands at
        // 4 − 2 = 2, just before " %".
        val fatText = if (zalreTec?.fatPercentage != null && zalreTec?.fatPercentage != 0.0) {
            "${zalreTec?.fatPercentage?.let { UnitConverter.format(it, 2) }} %"
        } else {
            "-- %"
        }
        // Cursor goes right before the " %" suffix
        val cursor = Math.max(fatText.length - 2, 0)
        val selection = TextRange(cursor, cursor)
        // The type flags come from the chosen measure, but the fat flags below read only the
        // passed-in measure. A fresh measure therefore always gets false for both fat flags.
        val fatPercentageType = immutable.fatPercentageType
        val directType = FatPercentageType.DIRECT
        val isTypeOne = fatPercentageType == 1
        val isTypeTwo = immutable.fatPercentageType == 2
        // Both flags are true only when the passed-in measure has a non-zero fat percentage.
        val hasFatPercentage = !(zalreTec?.fatPercentage == null || zalreTec?.fatPercentage == 0.0)
        val showFatPercentage = zalreTec?.fatPercentage != null && zalreTec?.fatPercentage != 0.0
        val state = ZalreTecUIState(
            immutable,
            fatText,
            fatText,
            selection,
            isTypeOne,
            isTypeTwo,
            hasFatPercentage,
            showFatPercentage
        )
        // If the reference holds no view model, nothing is published, but the calculation and
        // permission steps below still run.
        viewModelRef.element?.setStepsState(state)
        try {
            // Any exception from the conversion or calculation is printed and leaves resultState
            // null instead of propagating.
            if (state.hasFatPercentage && !state.isFatPercentageSaved) {
                val measure = state.zalreTec?.toZalreTec()
                result.value = BodyMetricsCalculator.calculate(userState!!.value!!, measure)
            } else {
                result.value = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            result.value = null
        }
        // A missing prefs value counts as disabled.
        val fatEnabled = healthPrefsState?.value?.isFatEnabled == true
        // This check reads the chosen measure. For example, a new measure has no fat value, so
        // with isFatEnabled true the fat permissions are requested.
        if ((immutable.fatPercentage == 0.0 || immutable.fatPercentage == null) && fatEnabled) {
            // The callback passed is whatever the reference holds at this moment, not when the
            // coroutine was created.
            healthConnectLauncher.requestPermissions(FilterSets.fatPermissions, permissionCallbackRef.element, null)
        }
    }
}
