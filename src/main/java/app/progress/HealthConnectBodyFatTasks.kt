package app.progress

import androidx.compose.ui.text.TextRange
import app.notifications4.DateUtils
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Turns the body-fat sync with Health Connect on once its permissions are granted: the Health
 * Connect settings keep it, and the body-measures sheet's switch shows it.
 */
class ConnectHealthTask(
    private val viewModel: ProgressTrackerViewModel,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.healthConnectSettingManager.setFat(true)
        viewModel.zalreTecState.update { it?.copy(isFatPercentageSyncWithHealthConnect = true) }
    }
}

/**
 * Fills the body-measures sheet's fat field from Health Connect: the last body-fat percentage
 * recorded there on the day of [date] (the measure's day), as the field shows it ("12.5 %").
 * Without one the sheet gets Health Connect's no-data error, which its fat field reports.
 */
class ImportMeasuresTask(
    private val viewModel: ProgressTrackerViewModel,
    private val date: Date,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.zalreTecState.update { it?.copy(isLoading = true) }
        val day = DateUtils.startOfDay(date)
        val fat = viewModel.zalreTecRepository.healthConnectRepository.readBodyFat()
            .lastOrNull { it.zalreTec.registrationDateUTC?.let(DateUtils::startOfDay) == day }
            ?.zalreTec?.fatPercentage
        viewModel.zalreTecState.update { state ->
            if (fat == null) {
                state?.copy(isLoading = false, error = Failure.HealthConnectNoData)
            } else {
                val number = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(fat)
                state?.copy(
                    isLoading = false, error = null, fatText = "$number %",
                    selection = TextRange(number.length), hasChangedSomething = true,
                )
            }
        }
    }
}
