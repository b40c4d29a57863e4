package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import androidx.annotation.Keep
import app.chart2.LineChartData

/**
 * A widget's series in the full-screen chart: the main series and an optional second one (true
 * weight beside weight), each also grouped by month for the yearly view.
 */
@Keep
data class FullScreenWidgetData(
    val mainChartData: LineChartData?,
    val secondaryChartData: LineChartData?,
    val groupByMonthChartData: LineChartData?,
    val groupByMonthSecondaryChartData: LineChartData?,
)
