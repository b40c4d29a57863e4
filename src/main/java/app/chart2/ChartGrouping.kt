package app.chart2

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/**
 * Groups a daily series by ISO week (the weeks the range picker uses): one entry a week, on its
 * Monday, with the mean of each y value over the week's entries.
 */
fun List<ChartEntry>.groupByWeek(): List<ChartEntry> =
    groupByPeriod { it.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) }

/**
 * Groups a daily series by month: one entry a month, on its first day, with the mean of each y
 * value over the month's entries (as ProgressTrackerViewModel.aggregateByMonth does).
 */
fun List<ChartEntry>.groupByMonth(): List<ChartEntry> = groupByPeriod { it.withDayOfMonth(1) }

private fun List<ChartEntry>.groupByPeriod(periodStart: (LocalDate) -> LocalDate): List<ChartEntry> =
    groupBy { periodStart(it.xValue) }.toSortedMap().map { (start, entries) ->
        val series = entries.maxOf { it.yValuesData.size }
        ChartEntry(start, (0 until series).mapNotNull { index ->
            val values = entries.mapNotNull { it.yValuesData.getOrNull(index) }
            values.firstOrNull()?.copy(yValue = values.map { it.yValue }.average().toFloat())
        })
    }
