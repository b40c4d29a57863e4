/*
 * Builds the summary shown above a full-screen bar chart for one metric over an inclusive date
 * range, and publishes it as the view model's bar chart state. update() averages the positive
 * values in range and averages the targets over the days that have one. It then takes the range
 * status, unit and bound labels from the metric's widget rule if one exists, or else from built-in
 * handling of water, steps and sleep. Next it picks a header from showRange and period and decides
 * whether the range lies in a current period with nothing logged. All view model state
 * (extraUiState, context, today, widgetRules, barChartState) is read when update() runs.
 */
package app.progress.chart

import app.chart2.ChartEntryLegacy
import app.notifications4.DateUtils
import app.notifications4.formatDayNameWithNumber
import app.notifications4.capitalize
import app.widgets.ChartViewMode
import app.widgets.MacroType
import app.widgets.RangeStatus
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenBarChartVisibleData
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.flow.update

internal class ChartDataUpdater(
    private val entries: List<ChartEntryLegacy>,
    private val viewModel: ProgressTrackerViewModel,
    private val metricKey: String,
    private val showRange: Boolean,
    private val period: ChartViewMode,
    private val rangeStart: LocalDate,
    private val rangeEnd: LocalDate,
) {
    fun update() {
        // Both range ends are inclusive. Entries with value 0 or below stay in rangeEntries, where
        // they count for emptiness and the current-period check, but they never enter the
        // averages.
        val rangeEntries = entries.filter { it.date >= rangeStart && it.date <= rangeEnd }
        val validEntries = rangeEntries.filter { it.value > 0 }

        var totalDenominator = 0.0
        var dailyTargetSum = 0.0
        var total = 0.0
        var validCount = 0
        var daysWithTarget = 0

        // A day without a target adds 0 to dailyTargetSum and is not counted in daysWithTarget, so
        // only days with targets divide the sum.
        validEntries.forEach { entry ->
            val dailyTarget = entry.targetValue?.toDouble() ?: 0.0
            dailyTargetSum += dailyTarget
            total += entry.value
            validCount++
            if (entry.targetValue != null) {
                totalDenominator += entry.targetValue
                daysWithTarget++
            }
        }

        // This applies only when no entry falls in range at all, not merely when none is positive.
        // daysWithTarget is then 0, so average2 equals the default value divided by 1. If the
        // default is null, the sum stays 0.
        if (rangeEntries.isEmpty()) {
            viewModel.getDefaultMetricValue(metricKey)?.let { dailyTargetSum = it }
        }

        // Clamping to 1 makes the average 0.0 when there are no positive entries. For example,
        // values 1800 and 2200 give 4000 / 2 = 2000.
        val safeDenominator = maxOf(validCount, 1)
        var average = total / safeDenominator
        var resolvedUnit = ""

        // For foodQuality, the processing-level base values of the valid entries are averaged and
        // mapped to a level. The result is null when no entry has a base value.
        val levelResult = if (metricKey == "foodQuality") {
            validEntries.filter { it.value > 0 }
                .mapNotNull { it.processingLevelBaseValue }
                .takeIf { it.isNotEmpty() }
                ?.average()
                ?.let { ProcessingLevel.fromValue(it) }
        } else {
            null
        }

        // Example: targets 2000 and 2400 on two days plus one day without a target give 4400 / 2 =
        // 2200.
        val average2 = dailyTargetSum / maxOf(daysWithTarget, 1)
        val widgetMetric = viewModel.widgetRules[metricKey]

        var lowerBound = ""
        var upperBound = ""
        var rangeStatus: RangeStatus? = null

        val userSettings = viewModel.extraUiState.value
        val appContext = viewModel.context

        // A widget rule takes precedence, so a metric key with a rule skips the water, steps and
        // sleep branches below. Keys that match none of these leave the status null and the unit
        // and bounds empty.
        if (widgetMetric != null) {
            rangeStatus = widgetMetric.isOnTrackForAvg(average, average2)
            resolvedUnit = widgetMetric.unit(userSettings, appContext)

            // SIMPLE_FORMAT fills only the lower label and NONE only the upper label, each with
            // the target average. The two window kinds fill both labels from bounds derived from
            // that target.
            when (widgetMetric.rangeKind) {
                NutrientRangeKind.PERCENT_WINDOW -> {
                    val minVal = NutritionLabel.calculateCaloriesLowerBound(average2)
                    val maxVal = NutritionLabel.calculateCaloriesUpperBound(average2)
                    lowerBound = UnitConverter.formatChartValue(minVal, ProgressTrackerViewModel.isNutritionWidget(metricKey))
                    upperBound = UnitConverter.formatChartValue(maxVal, ProgressTrackerViewModel.isNutritionWidget(metricKey))
                }

                NutrientRangeKind.MACRO_DEVIATION -> {
                    val minVal = NutritionLabel.calculateMacroLowerBound(average2)
                    val maxVal = NutritionLabel.calculateMacroUpperBound(average2)
                    lowerBound = UnitConverter.formatChartValue(minVal, ProgressTrackerViewModel.isNutritionWidget(metricKey))
                    upperBound = UnitConverter.formatChartValue(maxVal, ProgressTrackerViewModel.isNutritionWidget(metricKey))
                }

                NutrientRangeKind.SIMPLE_FORMAT -> {
                    lowerBound = UnitConverter.formatChartValue(average2, ProgressTrackerViewModel.isNutritionWidget(metricKey))
                }

                NutrientRangeKind.NONE -> {
                    upperBound = UnitConverter.formatChartValue(average2, ProgressTrackerViewModel.isNutritionWidget(metricKey))
                }
            }
        } else if (metricKey == "water") {
            val target = average2
            val minBound = NutritionLabel.isAboveMinimum(average, target, MacroType.WATER)
            lowerBound = UnitConverter.formatChartValue(target, ProgressTrackerViewModel.isNutritionWidget(metricKey))
            // The unit depends only on the user's imperial setting. The target label itself is
            // formatted the same way for both units.
            resolvedUnit = if (userSettings.isImperialMassVolume) {
                appContext.getString(R.string.fl_oz)
            } else {
                "L"
            }
            rangeStatus = minBound
        } else if (metricKey == "steps") {
            val target = average2
            // If no day had a target, the target is 0, so any non-negative average counts as
            // IN_RANGE.
            val autoResult = average >= target
            rangeStatus = if (autoResult) RangeStatus.IN_RANGE else RangeStatus.TOO_LOW
            resolvedUnit = ""
            lowerBound = UnitConverter.formatChartValue(target, ProgressTrackerViewModel.isNutritionWidget(metricKey))
        } else if (metricKey == "sleep") {
            // 420 to 540 minutes is 7 to 9 hours, which matches the "7" and "9" labels. Both ends
            // are inclusive, so 420 is IN_RANGE and 541 is TOO_HIGH.
            val minSleep = 420.0
            val maxSleep = 540.0
            val avgSleepMinutes = average
            rangeStatus = if (avgSleepMinutes in minSleep..maxSleep) {
                RangeStatus.IN_RANGE
            } else if (avgSleepMinutes > maxSleep) {
                RangeStatus.TOO_HIGH
            } else {
                RangeStatus.TOO_LOW
            }
            // Sleep is tracked in minutes but shown in hours
            average = avgSleepMinutes / 60.0
            resolvedUnit = "h"
            lowerBound = "7"
            upperBound = "9"
        }

        // When showRange is set, the header names the range start. Otherwise it shows a generic
        // average label for the period.
        val headerText = if (showRange) {
            when (period) {
                ChartViewMode.WEEK -> DateUtils.formatDayNameWithNumber(userSettings.userLanguage, rangeStart)
                ChartViewMode.MONTH -> DateUtils.formatDayNameWithNumber(userSettings.userLanguage, rangeStart)
                ChartViewMode.YEAR -> {
                    // Only "ES" selects Spanish month names; every other language falls back to
                    // English.
                    val localeCode = if (userSettings.userLanguage == "ES") Locale.forLanguageTag("es-ES") else Locale.ENGLISH
                    val monthLabel = rangeStart.month.getDisplayName(TextStyle.FULL, localeCode).capitalize()
                    monthLabel
                }
                else -> DateUtils.formatDateLong(rangeStart, appContext, userSettings.userLanguage)
            }
        } else {
            when (period) {
                ChartViewMode.WEEK -> appContext.getString(R.string.average_week)
                ChartViewMode.MONTH -> appContext.getString(R.string.average_month)
                ChartViewMode.YEAR -> appContext.getString(R.string.average_year)
                else -> appContext.getString(R.string.average_day)
            }
        }

        // This is true only when showRange is off, rangeStart lies inside the week, month or year
        // containing today, and no entry in that whole period has a positive value. The check
        // scans all entries, not only rangeEntries.
        val isCurrentPeriod = if (showRange) {
            false
        } else {
            val today = viewModel.today
            when (period) {
                ChartViewMode.WEEK -> {
                    val (start, end) = DateUtils.getWeekRange(DateUtils.toLocalDate2(today))
                    if (rangeStart <= end && rangeStart >= start) {
                        entries.filter { it.date >= start && it.date <= end }.none { it.value > 0 }
                    } else {
                        false
                    }
                }
                ChartViewMode.MONTH -> {
                    val (monthStart, monthEnd) = DateUtils.getMonthRange(DateUtils.toLocalDate2(today))
                    if (rangeStart > monthEnd || rangeStart < monthStart) {
                        false
                    } else {
                        entries.filter { it.date >= monthStart && it.date <= monthEnd }.none { it.value > 0 }
                    }
                }
                ChartViewMode.YEAR -> {
                    val currentDate = DateUtils.toLocalDate2(today)
                    val yearStart = currentDate.withDayOfYear(1)
                    val yearEnd = currentDate.withDayOfYear(currentDate.lengthOfYear())

                    if (rangeStart > yearEnd || rangeStart < yearStart) {
                        false
                    } else {
                        entries.filter { it.date >= yearStart && it.date <= yearEnd }.none { it.value > 0 }
                    }
                }
                else -> rangeEntries.none { it.value > 0 }
            }
        }

        // Sleep uses toString rather than the chart formatter, so 7.5 hours shows as "7.5".
        val averageText = when (metricKey) {
            "foodQuality" -> ""
            "sleep" -> average.toString()
            else -> UnitConverter.formatChartValue(average, ProgressTrackerViewModel.isNutritionWidget(metricKey))
        }

        // foodQuality shows its level instead, so its average, unit and bounds are blanked.
        val unitText = if (metricKey == "foodQuality") {""} else resolvedUnit
        val rangeLower = if (metricKey == "foodQuality") {""} else lowerBound
        val rangeUpper = if (metricKey == "foodQuality") {""} else upperBound

        // Negative averages also count as zero here.
        val averageIsZero = average <= 0.0
        val isFetching = viewModel.barChartState.value.isFetchingHistoryData

        val newState = FullScreenBarChartVisibleData(
            headerText,
            averageText,
            unitText,
            levelResult,
            rangeStatus,
            rangeLower,
            rangeUpper,
            isCurrentPeriod,
            isFetching,
            averageIsZero,
        )
        // The whole state is replaced. isFetching carries over the flag read above, so a change
        // made between that read and this update is overwritten.
        viewModel.barChartState.update { newState }
    }
}
