/*
 * Merges a current collection with a historical one, choosing the merge by mode: 0 merges
 * body-measure maps, 1 merges weight maps, and any other value merges daily-record lists. In each
 * mode, current entries win over historical ones that share a key or id. Each merge may also start
 * a one-time history load on the view model's scope, guarded by a view-model flag or job holder.
 * It then launches a chart or aggregation step on the merged result and returns that result
 * without waiting for the background work. The inputs arrive as Any and are cast inside, so a list
 * passed in a map mode throws ClassCastException; element types are not checked by the cast.
 */
package app.progress.chart

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.notifications4.startOfDay
import app.notifications4.toLocalDate2
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class MergeDataCoroutine(
    private val mode: Int,
    private val current: Any,
    private val historical: Any,
    private val viewModel: ProgressTrackerViewModel
) {

    /**
     * Negative values and every value above 1 fall through to the daily-record merge.
     */
    suspend operator fun invoke(): Any = when (mode) {
        0 -> mergeBodyMeasures()
        1 -> mergeWeights()
        else -> mergeDailyRecords()
    }

    private fun mergeBodyMeasures(): Map<String, ZalreTecImmutable> {
        val current = current as Map<String, ZalreTecImmutable>
        val historical = historical as Map<String, ZalreTecImmutable>

        Log.d("Measure2", "------------------------------------------------------")
        Log.d("Measure2", "------------------------------------------------------")



        Log.d("Measure2", "------------- current measures -----------------------")
        for ((key, value) in current){
            Log.d("Measure2", "$key - $value")
        }
        Log.d("Measure2", "------------------------------------------------------")
        Log.d("Measure2", "------------- historicalBodyMeasures measures -----------------")
        for ((key, value) in historical){
            Log.d("Measure2", "$key - $value")
        }
        // Current entries are copied first and historical entries are added only for missing keys.
        // For example, current {a→X} and historical {a→Y, b→Z} give {a→X, b→Z}, with current keys
        // first in iteration order.
        val merged = buildMap {
            putAll(current)
            historical.forEach { key, value ->
                if (!containsKey(key)) put(key, value)
            }
        }

        Log.d("RangeDateSelected", "start combined allZalreTec size ${merged.entries.size}")

        // The flag makes the history load one-shot: it is cleared before the launch, so later
        // merges skip the load unless something sets it back to true.
        if (viewModel.loaded) {

            // Takes the registration date of the first current entry in map order. It is null when
            // current is empty or the date is missing, and that null is passed to the loader.
            val firstDate = current.entries.firstOrNull()?.value?.registrationDateUTC?.toLocalDate2()


            viewModel.loaded = false
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                ZalreTecHistoryLoader(
                    firstDate,
                    viewModel
                ).run()
            }
        }



        // This runs on every call, whatever the flag says, and rebuilds chart data from the merged
        // map on the IO dispatcher.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            ZalreTecChartCoroutine(
                viewModel,
                measures = merged,
            ).run()
        }

        return merged
    }

    private fun mergeWeights(): Map<String, WeightImmutable> {
        val current = current as Map<String, WeightImmutable>
        val historical = historical as Map<String, WeightImmutable>
        val merged = buildMap {
            putAll(current)
            historical.forEach { key, value ->
                if (!containsKey(key)) put(key, value)
            }
        }

        Log.d("RangeDateSelected", "start combined weights allWeights size ${merged.entries.size}")

        // Same one-shot pattern as the body-measure merge, but keyed on the initialized flag.
        if (viewModel.initialized) {

            val firstDate = current.entries.firstOrNull()?.value?.registrationDateUTC?.toLocalDate2()

            viewModel.initialized = false
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                WeightHistoryLoader(
                    firstDate,
                    viewModel
                ).run()
            }
        }



        viewModel.viewModelScope.launch(Dispatchers.IO) {
            WeightChartDataLambda(
                weightsByKey = merged,
                viewModel = viewModel,
            ).invoke()
        }
        return merged
    }

    private fun mergeDailyRecords(): List<DailyRecordImmutableProgressTracker> {
        val current = current as List<DailyRecordImmutableProgressTracker>
        val historical = historical as List<DailyRecordImmutableProgressTracker>
        // Ids already present in the merged list, used to drop duplicate historical records.
        val existingIds = mutableSetOf<String>()
        val merged = mutableListOf<DailyRecordImmutableProgressTracker>().apply {
            addAll(current)
            existingIds.addAll(current.map { it.dailyRecordId })
        }

        // Add historical records up to today that are not already present
        historical.forEach {
            // Dates are compared at day granularity, so a record at any time today passes. Only
            // records whose day falls after today's day are dropped.
            val realStart = it.realRegistrationDate.startOfDay()
            val todayStart = viewModel.today.startOfDay()
            val isValidDate = !realStart.after(todayStart)
            // The date check runs first, so a future record never reserves its id. add returns
            // false for an id already seen, which skips duplicates against current and within
            // historical itself.
            if (isValidDate && existingIds.add(it.dailyRecordId)) {
                merged.add(it)
            }
        }

        Log.d("ProgressTracker", "start combined da size ${merged.size}")
        // A null holder means no daily-record loader has been started. Once the job is stored
        // below, later merges skip this block and the fetching flag is not raised again.
        if (viewModel.dispatcherHolder == null) {
            viewModel.barChartState.update {
                it.copy(
                    isFetchingHistoryData = true
                )
            }



            viewModel.dispatcherHolder?.cancel()
            // The launched job is kept in dispatcherHolder, which blocks further loads on later
            // calls.
            viewModel.dispatcherHolder = viewModel.viewModelScope.launch(Dispatchers.IO) {


                DailyRecordLoader(viewModel).run()

            }
        }

        // Launched on every call to aggregate the merged records by month on the IO dispatcher.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            AggregateByMonthLambda(merged, viewModel).invoke()
        }
        return merged

    }

}
