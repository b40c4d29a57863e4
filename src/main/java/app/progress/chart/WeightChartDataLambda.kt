/*
 * Turns weight records into two chart series and stores both under the "weight" key of
 * fullScreenState. One series holds every recorded weight; the other holds only the records that
 * filterRangesByDate keeps. Both series use pound values and the date from
 * fetchRealRegistrationDate. When the weight widget is selected, the chart map is replaced by one
 * holding only the weight entry. Otherwise the weight entry is merged into the existing chart data
 * inside one update.
 */
package app.progress.chart

import android.util.Log
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenWidgetData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import app.chart2.ChartEntryLegacy
import app.chart2.LineChartData
import kotlinx.coroutines.flow.update

class WeightChartDataLambda(
    private val viewModel: ProgressTrackerViewModel,
    private val weightsByKey: Map<*, WeightImmutable>
) {

    suspend operator fun invoke() {
        // Filtrar pesos válidos
        val allRealWeights = weightsByKey.values
            .filter{
                // Records whose value is null or 0.0 are left out of both series.
                it.value != null && it.value != 0.0
            }
        // The range series is drawn from the already filtered records, not from weightsByKey
        // directly.
        val weightInRange = ProgressTrackerViewModel.filterRangesByDate(allRealWeights)
        // An empty list gives a null series rather than an empty LineChartData.
        val weightChartEntries = if (allRealWeights.isNotEmpty()) {
            LineChartData(
                allRealWeights.map {
                    ChartEntryLegacy(
                        uid = it.uid,
                        date = DateUtils.toLocalDate2(it.fetchRealRegistrationDate()),
                        value = it.getValueInLbsDouble()!!)
                }.toMutableList()
            )
        } else null

        val weightRangeChartEntries = if (weightInRange.isNotEmpty()) {
            LineChartData(
                weightInRange.map {
                    ChartEntryLegacy(
                        uid = it.uid,
                        date = DateUtils.toLocalDate2(it.fetchRealRegistrationDate()),
                        value = it.valueInLbsDouble!!
                    )
                }.toMutableList()
            )
        }
        else{
            null
        }

        val current = viewModel.fullScreenState.value.copy()
        // The selection check reads the live state. The replacement is built from the copy above,
        // with chartData replaced outright, so other widgets' series are not carried over.
        if (viewModel.fullScreenState.value.selectedWidgetId == "weight") {
            viewModel.setFullScreenState(current.copy(
                chartData = mapOf(
                    "weight" to FullScreenWidgetData(
                        weightChartEntries,
                        weightRangeChartEntries,
                        null,
                        null
                    )
                )
            ), false)
        } else {
            // The update merges against the chartData current at that moment, with the new weight
            // entry as the first argument and the existing map as the second.
            viewModel.fullScreenState.update {
                it.copy(
                    chartData = ProgressTrackerViewModel.mergeChartData(
                        mapOf(
                            "weight" to FullScreenWidgetData(
                                weightChartEntries,
                                weightRangeChartEntries,
                                null,
                                null
                            )
                        ),
                        it.chartData,
                        false,
                    )
                )
            }
        }
        // Logs the size of the range series, or null when there is no range series.
        Log.d("SettingChartData","all weight linechartData ${weightRangeChartEntries?.entries?.size}")
    }
}
