/*
 * Turns the primary and optional comparison series into one list of chart points and publishes it
 * through the view model's scrollState. Dates from both series are merged, de-duplicated and
 * sorted, and each date becomes an entry carrying one value per series, with zero standing in for
 * a series that has no reading that day. The selected TimeRange then decides whether points stay
 * daily or are grouped by week or month. Each run replaces the published list and flips the
 * Boolean half of the pair.
 */
package app.progress.chart

import app.chart2.ChartEntryDetails
import app.chart2.LineChartData
import app.chart2.ChartEntry as LineChartEntry
import app.chart2.TimeRange
import app.chart2.groupByMonth
import app.chart2.groupByWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Implements a no-argument function, so an instance can be handed over as a task; all inputs are
 * fixed at construction and invoke reads them without changing them.
 */
class ChartDataLoader(
    private val primaryData: LineChartData,
    private val compareData: LineChartData?,
    private val viewModel: ProgressTrackerViewModel,
    private val timeRange: TimeRange,
    private val startDate: LocalDate?,
    private val endDate: LocalDate?
) : (() -> Unit) {
    
    /**
     * Runs the whole pipeline in one pass and returns nothing; its only output is the write to
     * viewModel.scrollState.
     */
    override fun invoke()
    {
        val primaryEntries = primaryData.entries
        val primaryDates = primaryEntries.map { it.date }
        
        val compareEntries = compareData?.entries
        val compareDates = if (compareData != null && compareEntries != null) {
            compareEntries.map { it.date }
        } else {
            emptyList()
        }

        // Dates seen in both series appear twice here; distinct() keeps one copy, and sorting
        // makes first() and last() below the earliest and latest dates.
        val allDateValidIntegerIndexes = primaryDates + compareDates
        val allDateValidIntegerIndexesCompacted = allDateValidIntegerIndexes.distinct().sorted()

        if (allDateValidIntegerIndexesCompacted.isEmpty()) {
            // The Boolean is negated on every publish, so each call stores a pair that differs
            // from the previous one even when the list is the same.
            viewModel.scrollState.value = Pair(emptyList(), !viewModel.scrollState.value.second)
        } else {
            val primaryEntriesMap = primaryEntries.associateBy { it.date }
            
            val compareEntriesMap = if (compareData != null && compareEntries != null) {
                compareEntries.associateBy { it.date }
            } else {
                null
            }
            
            val data = allDateValidIntegerIndexesCompacted.map { xValue: LocalDate ->
                val primaryEntry = primaryEntriesMap[xValue]
                val compareEntry = compareEntriesMap?.get(xValue)
                
                // Dates where only the other series has data still get a primary slot, with an
                // empty uid and 0f, so the primary value is always at index 0 of the list.
                val yValuesData = mutableListOf(
                    ChartEntryDetails(
                        uid = primaryEntry?.uid ?: "",
                        yValue = primaryEntry?.value?.toFloat() ?: 0f,
                        yTargetValue = primaryEntry?.targetValue,
                        yValueTrackInfo = primaryEntry?.valueIsInRange
                    )
                )

                // For TWELVE_MONTHS and MAX no comparison slot is added, so those points hold the
                // primary value only even when comparison data exists.
                if (compareData != null && timeRange != TimeRange.TWELVE_MONTHS && timeRange != TimeRange.MAX) {
                    yValuesData.add(
                        ChartEntryDetails(
                            uid = compareEntry?.uid ?: "",
                            yValue = compareEntry?.value?.toFloat() ?: 0f,
                            yTargetValue = compareEntry?.targetValue,
                            yValueTrackInfo = compareEntry?.valueIsInRange
                        )
                    )
                }

                LineChartEntry(xValue, yValuesData)
            }
            
            // Branches follow the declaration order of TimeRange
            val filteredData = when (timeRange.ordinal)
            {
                    0 -> data
                    
                    1 -> data.groupByWeek()
                    
                    // ChronoUnit.MONTHS counts whole months only. A span of two months and twenty
                    // days gives 2, so points stay daily; eleven full months gives 11, which
                    // groups by week; twelve or more groups by month.
                    2 -> {
                        if (data.isEmpty()) {
                            emptyList()
                        } else {
                            val startDate = data.first().xValue
                            val endDate = data.last().xValue
                            val monthsBetween = ChronoUnit.MONTHS.between(startDate, endDate)
                            
                            when {
                                monthsBetween < 3 -> data
                                monthsBetween < 12 -> data.groupByWeek()
                                else -> data.groupByMonth()
                            }
                        }
                    }

                    3 -> {
                        // Without both bounds, this range returns the daily points ungrouped.
                        if (startDate == null || endDate == null || data.isEmpty()) {
                            data
                        } else {
                            // Both bounds are inclusive; the kept entries only set the span
                            // measured below, and no entry inside the bounds gives an empty list.
                            val filteredData = data.filter { entry ->
                                entry.xValue >= startDate && entry.xValue <= endDate
                            }

                            if (filteredData.isEmpty()) {
                                emptyList()
                            } else {
                                val filteredStartDate = filteredData.first().xValue
                                val filteredEndDate = filteredData.last().xValue
                                val monthsBetween = ChronoUnit.MONTHS.between(filteredStartDate, filteredEndDate)

                                when {
                                    monthsBetween < 3 -> data
                                    monthsBetween < 12 -> data.groupByWeek()
                                    else -> data.groupByMonth()
                                }
                            }
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            
            // Publishes the grouped list, flipping the Boolean the same way as the empty case
            // above.
            viewModel.scrollState.value = Pair(filteredData, !viewModel.scrollState.value.second)
        }
    }

    companion object {
        /**
         * Builds the chart points of [widgetLayout] (and [comparisonLayout], when given) for
         * [selectedPeriod] between [startDate] and [endDate] and pushes them to the view model's
         * scrollState, as a ChartDataLoader with these values does (ChartDataLoadCoroutine).
         */
        fun loadChartDataWithDateRange(
            widgetLayout: LineChartData,
            comparisonLayout: LineChartData?,
            viewModel: ProgressTrackerViewModel,
            selectedPeriod: TimeRange,
            startDate: LocalDate?,
            endDate: LocalDate?
        ) = ChartDataLoader(widgetLayout, comparisonLayout, viewModel, selectedPeriod, startDate, endDate).invoke()
    }
}
