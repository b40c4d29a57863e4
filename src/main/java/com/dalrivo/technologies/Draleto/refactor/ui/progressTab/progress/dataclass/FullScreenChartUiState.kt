/*
 * Holds the state of a full-screen chart screen as an immutable data class with defaults, and
 * builds the period maps of the same type as its range fields. Each generator snaps `from` back to
 * the start of its week, month or year. It then steps one period at a time until passing `until`,
 * storing a RangeDateChartUiState of that period's first and last day. Because mutableMapOf keeps
 * insertion order, entries come out in calendar order. The last range may end after `until`, and a
 * `from` later than `until` yields an empty map.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields

import app.widgets.ChartViewMode
import app.chart2.LineChartData

@Keep
data class FullScreenChartUiState(
    val isLoading: Boolean = true,

    // View event
    val selectedWidgetId : String? = null,

    val title : Int? = null,

    @DrawableRes
    val iconId : Int? = null,

    val viewMode : ChartViewMode? = null,

    // view states
    val selectedRangeDate : Pair<String, RangeDateChartUiState>? = null,
    val mapRangeWeeks : Map<String,RangeDateChartUiState> = emptyMap(),
    val mapRangeMonths : Map<String,RangeDateChartUiState> = emptyMap(),
    val mapRangeYears : Map<String,RangeDateChartUiState> = emptyMap(),
    val chartData : Map<String, FullScreenWidgetData?> = emptyMap(),
    val historyData : Map<String, FullScreenHistoryHelperData?> = emptyMap(),
    val showScalYAnimation : Boolean = true,
    val canNavigateForward : Boolean = true,
    val canNavigateBackwards : Boolean = true,
    val canShowWeekLabel : Boolean = true,
    val customCalendarIsVisible : Boolean = false,

    // Events
    val showTrueWeightDialog : Boolean = false,
    val showHistoryBodyFatFromAnotherSource : ZalreTecImmutable? = null,
    val showHistoryWeightFromAnotherSource : WeightImmutable? = null,
    val showWeightDeleteErrorMinOne : WeightImmutable? = null,
    /** The selected widget's entries in each month range (FullScreenChartUpdate): daily, or by month in the yearly view. */
    val dailyChartData : Map<String, LineChartData> = emptyMap(),
    /** Whether the selected widget is one of the tracker's widgets (MacroType.allWidgets), whose nutrient info can be shown. */
    val isNutrientInfoVisible : Boolean = false

    ) {

    companion object {

        fun generateMapMonthRangeDates(from: LocalDate, until: LocalDate): Map<String, RangeDateChartUiState> {
            val map = mutableMapOf<String, RangeDateChartUiState>()
            if (from.isAfter(until)) return emptyMap()

            // Starting from day 1 covers the whole first month, and because the loop runs on the
            // 1st, plusMonths never clamps a day 31 down to a shorter month's last day.
            var current = from.withDayOfMonth(1)

            while (!current.isAfter(until)) {
                // The key is the month's enum name plus the year, so a month of 2024 holding day
                // 15 gives MARCH_2024.
                val key = "${current.month.name}_${current.year}"
                val start = current.withDayOfMonth(1)
                val end = current.with(TemporalAdjusters.lastDayOfMonth())
                map[key] = RangeDateChartUiState(start,end)
                current = current.plusMonths(1)
            }

            return map
        }


        fun generateMapWeekRangeDates(from: LocalDate, until: LocalDate): Map<String, RangeDateChartUiState> {
            val map = mutableMapOf<String, RangeDateChartUiState>()
            if (from.isAfter(until)) return emptyMap()

            val weekFields = WeekFields.ISO

            // Weeks run Monday to Sunday, so a Sunday `from` starts six days earlier.
            var current = from.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

            while (!current.isAfter(until)) {
                val end = current.plusDays(6)
                // The key uses the ISO week number and ISO week-based year, not the calendar year,
                // so a week starting in late December that holds the 4th of January gets week 1 of
                // the next year; each Monday still maps to a distinct key.
                val key ="${current.get(weekFields.weekOfWeekBasedYear())}_${current.get(weekFields.weekBasedYear())}"


                map[key] = RangeDateChartUiState(current,end)

                current = current.plusWeeks(1)
            }

            return map
        }


        fun generateMapYearRangeDates(from: LocalDate, until: LocalDate): Map<String, RangeDateChartUiState> {
            val map = mutableMapOf<String, RangeDateChartUiState>()
            if (from.isAfter(until)) return emptyMap()

            // Snapping to day 1 means each step lands on the next year's 1st of January.
            var current = from.withDayOfYear(1)

            while (!current.isAfter(until)) {
                val key = "${current.year}"
                val start = current.withDayOfYear(1)
                val end = current.with(TemporalAdjusters.lastDayOfYear())
                map[key] = RangeDateChartUiState(start,end)
                current = current.plusYears(1)
            }

            return map
        }

    }

}
