package app.progress

import app.progress.chart.ProgressTrackerViewModel
import app.progress.chart.ZalreTecLatestUpdate
import java.util.Date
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
 * Fills the body-measures sheet from Health Connect once its permissions are granted: the last
 * measure stored there on the day of [date] (the measure's day), as [ZalreTecLatestUpdate] loads it.
 */
class ImportMeasuresTask(
    private val viewModel: ProgressTrackerViewModel,
    private val date: Date,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ZalreTecLatestUpdate(viewModel, date).run()
    }
}
