package com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData

import androidx.annotation.Keep

/**
 * Asks the import service to import an uploaded file: the app it came from, the import's key,
 * what to import ("weight", "bodyFat"), the period, the weight unit and the user.
 */
@Keep
data class ImportUploadDataDtoRequest(
    val appResource: String,
    val draletoImportKey: String,
    val dataToImport: List<String>,
    val startDate: String,
    val endDate: String,
    val unit: String?,
    val userId: String?
)
