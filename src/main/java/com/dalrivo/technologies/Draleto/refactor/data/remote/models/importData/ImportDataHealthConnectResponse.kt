package com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData

import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportCSVData

/**
 * What an import from Health Connect would bring: its weights and body-fat measures, and the
 * summary that the import screen shows ([importCSVData]: the date range, the number of days, what
 * kinds of data and the days in conflict).
 */
data class ImportDataHealthConnectResponse(
    val weightsHealthConnect: List<ImportWeightHealhtConnect>,
    val bodyFatHealthConnect: List<ImportBodyFatHealthConnect>,
    val importCSVData: ImportCSVData,
)
