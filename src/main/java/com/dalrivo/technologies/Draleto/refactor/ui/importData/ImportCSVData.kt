/*
 * Immutable import selection: the file's Uri and name, a default date range, optional custom
 * dates, data flags, an object id and a list of conflicting dates.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.importData

import android.net.Uri
import androidx.annotation.Keep
import androidx.compose.runtime.Immutable
import java.time.LocalDate

@Keep
@Immutable
data class ImportCSVData(
    val uri: Uri = Uri.EMPTY,
    val fileName: String = "",
    val defaultStartDate: LocalDate? = LocalDate.now(),
    val defaultEndDate: LocalDate? = LocalDate.now(),
    val totalDaysWithData: Int? = null,
    val customStartDate: LocalDate? = null,
    val customEndDate: LocalDate? = null,
    val haveWeights: Boolean = true,
    val haveBodyFat: Boolean = true,
    val objectId: String? = null,
    val conflictDates: List<LocalDate> = emptyList()
) {
    /**
     * A custom date wins over the default. With customStartDate null and a default of today, the
     * result is today. It is null only if both are null.
     */
    fun fetchRealStartDate(): LocalDate? = customStartDate ?: defaultStartDate
    fun fetchRealEndDate(): LocalDate? = customEndDate ?: defaultEndDate
}
