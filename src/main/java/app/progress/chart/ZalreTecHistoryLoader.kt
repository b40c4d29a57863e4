/*
 * Loads historical entries from the settings repository and then replaces measureChartMap with
 * them. The start date is the given date, or, when none is given, the start of the day found by
 * adding windowDaysOffset - 1 to today. The load is logged as body measures, and the map is
 * replaced after a one-second delay.
 */
package app.progress.chart

import android.util.Log
import app.notifications4.DateUtils
import app.compose3.StringFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import java.time.LocalDate

class ZalreTecHistoryLoader(private val date: LocalDate?, private val viewModel: ProgressViewModel) {
    suspend fun run() {
        val start =
            date?.let { DateUtils.toDate(it) }
                ?: DateUtils.startOfDay(DateUtils.addDays(viewModel.windowDaysOffset - 1, viewModel.today))
        Log.d("ZalreTecHistorical", "----- start fetching bodyMeawsures immutable -----")
        val zalreTecImmutable = viewModel.settingsRepository.loadHistoricalWeights(start.time)
        StringFormatter.logCount(zalreTecImmutable.size, "bodyMeasures size ", "ZalreTecHistorical")
        delay(1000)
        viewModel.measureChartMap.update {
            zalreTecImmutable
        }
    }
}
