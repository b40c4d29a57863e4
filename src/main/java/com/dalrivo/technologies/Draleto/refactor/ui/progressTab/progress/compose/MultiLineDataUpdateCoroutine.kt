/*
 * Publishes newly computed multi-line chart entries to Compose state and resets the period
 * selection to match them.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import android.util.Log
import androidx.compose.runtime.MutableState
import app.chart2.ChartEntry
import app.chart2.PeriodSelectionState
import app.chart2.TimeRange
import kotlinx.coroutines.CoroutineScope

class MultiLineDataUpdateCoroutine(
    val multiLineData: List<ChartEntry>,
    val chartState: PeriodSelectionState,
    val selectedPeriodIntent: TimeRange,
    val multiLineDataState: MutableState<List<ChartEntry>>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        multiLineDataState.value = multiLineData
        chartState.selectedPeriodState.value = selectedPeriodIntent
        // Each new data set moves the bar position back to 0 and selects the last entry. An empty
        // list selects null.
        chartState.barPosition.intValue = 0
        chartState.selectedBar.value = multiLineData.lastOrNull()
        // Only the x values are logged, under the MultiLineChart tag.
        val xs = multiLineData.map { entry -> entry.xValue }
        Log.d("MultiLineChart", "multiLineData -> ${xs}")
    }
}
