/*
 * Holds the strings and flags a chart shows; every field has a default, so an empty instance is
 * valid.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import androidx.annotation.Keep

@Keep
data class DraletoComposeChartData(
   val mainValue       : String = "",
   val mainMetric      : String = "",
   val secondaryValue  : String = "",
   val secondaryMetric : String = "",
   val chartLegendText : String = "",
   val secondaryChartLegendText: String = "",
   val localDateToShow : String? = null,
   val differenceValue : String? = null,
   val showNoDataYetError : Boolean = false,
   val showNoDataBeforeDates: Boolean = false
)
