/*
 * Loads historical user weights from a start date and then replaces weightChartMap with them. The
 * start date is the given date, or, when none is given, the start of the day found by adding
 * windowDays - 1 to today. The map is replaced after a one-second delay.
 */
package app.progress.chart

import android.util.Log
import app.notifications4.DateUtils
import java.time.LocalDate
import app.compose3.StringFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class WeightHistoryLoader(private val date: LocalDate?, private val viewModel: ProgressViewModel) {
    suspend fun run() {
        val start = date?.let { DateUtils.toDate(it) }
            ?: DateUtils.startOfDay(DateUtils.addDays(viewModel.windowDays - 1, viewModel.today))
        Log.d("WeightsHistorical", "----- start fetching weights immutable -----")
        val userWeights = viewModel.userRepository.loadHistoricalWeights(start.time)
        StringFormatter.logCount(userWeights.size, "weights size ", "WeightsHistorical")
        delay(1000)
        viewModel.weightChartMap.update {
            userWeights
        }
    }
}
