/*
 * Screen state pairing optional UI data with optional CSV import data; both start null.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.importData

import androidx.annotation.Keep
import androidx.compose.runtime.Immutable

@Keep
@Immutable
data class ImportDataUiState(
    val uiData: ImportUiData? = null,
    val csvData: ImportCSVData? = null
)
