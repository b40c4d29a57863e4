/*
 * Models each progress-tracker widget as one immutable variant of a sealed hierarchy, so a `when`
 * over the widget kind must cover every variant, including Unkown, which carries only the shared
 * fields. The base class holds what all widgets share: an id, three nullable ints for title, short
 * title and icon, a full-size and a widget-size LineChartData, an active flag, and placement by
 * category and defaultOrderInCategory. Each variant re-declares those shared properties as
 * overrides and adds its own metric payload. Because the variants are data classes, equality,
 * hashCode and copy are built from each variant's own constructor parameters, and a changed widget
 * is a new instance made with copy.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import app.chart2.LineChartData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SleepData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel as ChartMetric
import java.time.LocalDate

/**
 * Every property is open so the variants can override it, and every variant overrides all of them,
 * so a read through the base type always goes to the variant's getter. widgetId, category and
 * defaultOrderInCategory have no defaults, so every variant must be given them; the rest default
 * to null or false.
 */
sealed class ProgressTrackerWidgetUi(
    open val widgetId: String,
    open val title: Int? = null,
    open val titleShort: Int? = null,
    open val iconId: Int? = null,
    open val fullChartData: LineChartData? = null,
    open val widgetChartData: LineChartData? = null,
    open val isActive: Boolean = false,
    open val category: String,
    open val defaultOrderInCategory: Int,
    open val isPremiumFeature: Boolean = false
) {
    /**
     * Like every variant here, it leaves isPremiumFeature out of the super call, so the base
     * constructor keeps its default false while the overriding property returns the passed value.
     * The weight difference is held as a String rather than a number. The start and end dates are
     * separate nullable values, and nothing here checks that start comes before end or that both
     * are set together.
     */
    data class Weights(
        override val widgetId: String,
        override val title: Int? = null,
        override val titleShort: Int? = null,
        override val iconId: Int? = null,
        val lastWeight: WeightImmutable? = null,
        val differenceBeweenTwoLastWeights: String? = null,
        override val fullChartData: LineChartData? = null,
        override val widgetChartData: LineChartData? = null,
        override val isActive: Boolean = false,
        val startDateForWidget: LocalDate? = null,
        val endDateForWidget: LocalDate? = null,
        override val category: String,
        override val defaultOrderInCategory: Int,
        override val isPremiumFeature: Boolean = false

        ) : ProgressTrackerWidgetUi(

        widgetId = widgetId,
        title = title,
        titleShort = titleShort,
        iconId = iconId,
        fullChartData = fullChartData,
        widgetChartData = widgetChartData,
        isActive = isActive,
        category = category,
        defaultOrderInCategory = defaultOrderInCategory
    )

    /**
     * Holds the latest reading as a nullable Double and the change between the last two readings
     * as a nullable String; with the defaults, both are null.
     */
    data class ZalreTec(
        override val widgetId: String,
        override val title: Int? = null,
        override val titleShort: Int? = null,
        override val iconId: Int? = null,
        val lastMeasure: Double? = null,
        val differenceBetweenToLastMeasures: String? = null,
        override val fullChartData: LineChartData? = null,
        override val widgetChartData: LineChartData? = null,
        override val isActive: Boolean = false,
        override val category: String,
        override val defaultOrderInCategory: Int,
        override val isPremiumFeature: Boolean = false
    ) : ProgressTrackerWidgetUi(
        widgetId = widgetId,
        title = title,
        titleShort = titleShort,
        iconId = iconId,
        fullChartData = fullChartData,
        widgetChartData = widgetChartData,
        isActive = isActive,
        category = category,
        defaultOrderInCategory = defaultOrderInCategory
    )

    /**
     * processingLevelCategory uses the type imported as ProcessingLevel under the alias
     * ChartMetric; null is the default when no level is given.
     */
    data class FoodQuality(
        override val widgetId: String,
        override val title: Int? = null,
        override val titleShort: Int? = null,
        override val iconId: Int? = null,
        override val fullChartData: LineChartData? = null,
        override val widgetChartData: LineChartData? = null,
        override val isActive: Boolean = false,
        override val category: String,
        override val defaultOrderInCategory: Int,
        val processingLevelCategory: ChartMetric? = null,
        override val isPremiumFeature: Boolean = false
    ) : ProgressTrackerWidgetUi(
        widgetId = widgetId,
        title = title,
        titleShort = titleShort,
        iconId = iconId,
        fullChartData = fullChartData,
        widgetChartData = widgetChartData,
        isActive = isActive,
        category = category,
        defaultOrderInCategory = defaultOrderInCategory
    )

    /**
     * isMacroOnTrackInRangeDate is a nullable Boolean, so null is a third state beside true and
     * false, and a check like `== true` treats null the same as false. avgMacroValueInRangeDate is
     * likewise null when it is not set.
     */
    data class Macros(
        override val widgetId: String,
        override val title: Int? = null,
        override val titleShort: Int? = null,
        override val iconId: Int? = null,
        override val fullChartData: LineChartData? = null,
        override val widgetChartData: LineChartData? = null,
        override val isActive: Boolean = false,
        override val category: String,
        override val defaultOrderInCategory: Int,
        val avgMacroValueInRangeDate: Double? = null,
        val isMacroOnTrackInRangeDate: Boolean? = null,
        override val isPremiumFeature: Boolean = false
    ) : ProgressTrackerWidgetUi(
        widgetId = widgetId,
        title = title,
        titleShort = titleShort,
        iconId = iconId,
        fullChartData = fullChartData,
        widgetChartData = widgetChartData,
        isActive = isActive,
        category = category,
        defaultOrderInCategory = defaultOrderInCategory
    )

    /**
     * Holds a single StepsData object, whereas Sleep holds a list. The average and on-track fields
     * follow the same nullable pattern as in Macros.
     */
    data class Steps(
        override val widgetId: String,
        override val title: Int? = null,
        override val titleShort: Int? = null,
        override val iconId: Int? = null,
        override val fullChartData: LineChartData? = null,
        override val widgetChartData: LineChartData? = null,
        override val isActive: Boolean = false,
        override val category: String,
        override val defaultOrderInCategory: Int,
        val steps: StepsData? = null,
        val avgValueInRangeDate: Double? = null,
        val isOnTrackInRangeDate: Boolean? = null,
        override val isPremiumFeature: Boolean = false
    ) : ProgressTrackerWidgetUi(
        widgetId = widgetId,
        title = title,
        titleShort = titleShort,
        iconId = iconId,
        fullChartData = fullChartData,
        widgetChartData = widgetChartData,
        isActive = isActive,
        category = category,
        defaultOrderInCategory = defaultOrderInCategory
    )

    /**
     * sleepData can be null or an empty list; the two are not equal under the generated equals, so
     * a copy that swaps one for the other counts as a change.
     */
    data class Sleep(
        override val widgetId: String,
        override val title: Int? = null,
        override val titleShort: Int? = null,
        override val iconId: Int? = null,
        override val fullChartData: LineChartData? = null,
        override val widgetChartData: LineChartData? = null,
        override val isActive: Boolean = false,
        override val category: String,
        override val defaultOrderInCategory: Int,
        val sleepData: List<SleepData>? = null,
        val avgValueInRangeDate: Double? = null,
        val isOnTrackInRangeDate: Boolean? = null,
        override val isPremiumFeature: Boolean = false
    ) : ProgressTrackerWidgetUi(
        widgetId = widgetId,
        title = title,
        titleShort = titleShort,
        iconId = iconId,
        fullChartData = fullChartData,
        widgetChartData = widgetChartData,
        isActive = isActive,
        category = category,
        defaultOrderInCategory = defaultOrderInCategory
    )

    /**
     * lastWeightWithPhoto uses the same WeightImmutable type as Weights.lastWeight.
     * currentVisibleImage is a nullable String, so a copy that changes it yields an unequal
     * instance.
     */
    data class Photo(
        override val widgetId: String,
        override val title: Int? = null,
        override val titleShort: Int? = null,
        override val iconId: Int? = null,
        override val fullChartData: LineChartData? = null,
        override val widgetChartData: LineChartData? = null,
        override val isActive: Boolean = false,
        override val category: String,
        override val defaultOrderInCategory: Int,
        val lastWeightWithPhoto: WeightImmutable? = null,
        val currentVisibleImage: String? = null,
        override val isPremiumFeature: Boolean = false
    ) : ProgressTrackerWidgetUi(
        widgetId = widgetId,
        title = title,
        titleShort = titleShort,
        iconId = iconId,
        fullChartData = fullChartData,
        widgetChartData = widgetChartData,
        isActive = isActive,
        category = category,
        defaultOrderInCategory = defaultOrderInCategory
    )

    /**
     * Has no fields beyond the shared ones, so two Unkown values with the same widgetId, placement
     * and flags are equal.
     */
    data class Unkown(
        override val widgetId: String,
        override val title: Int? = null,
        override val titleShort: Int? = null,
        override val iconId: Int? = null,
        override val fullChartData: LineChartData? = null,
        override val widgetChartData: LineChartData? = null,
        override val isActive: Boolean = false,
        override val category: String,
        override val defaultOrderInCategory: Int,
        override val isPremiumFeature: Boolean = false
    ) : ProgressTrackerWidgetUi(
        widgetId = widgetId,
        title = title,
        titleShort = titleShort,
        iconId = iconId,
        fullChartData = fullChartData,
        widgetChartData = widgetChartData,
        isActive = isActive,
        category = category,
        defaultOrderInCategory = defaultOrderInCategory
    )
}
