/*
 * Waits one second, then fetches every daily record from analytics, logs the count and stores the
 * records in _selectedWidgets. After a further 200 ms it sets chartReady to false on the bar chart
 * state.
 */
package app.progress.chart

import android.util.Log
import app.compose3.StringFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class DailyRecordLoader(private val viewModel: ProgressTrackerViewModel) {
    suspend fun run() {
        delay(1000)
        Log.d("Progress_dailyRecord", "start")
        viewModel.analytics.fetchAllDailyRecords().also { records ->
            StringFormatter.logCount(records.size, "end ", "Progress_dailyRecord")
            viewModel._selectedWidgets.update { records }
        }
        delay(200)
        viewModel._barChartState.update { currentState ->
            currentState.copy(chartReady = false)
        }
    }
}
