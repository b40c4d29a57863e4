/*
 * Names a chart entry to delete by its date, with an optional source.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import java.time.LocalDate

data class DeleteChartEntryData(
   val localDate: LocalDate,
   val source: String? = null
)
