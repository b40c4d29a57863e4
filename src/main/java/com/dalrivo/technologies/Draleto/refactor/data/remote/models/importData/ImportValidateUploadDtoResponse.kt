package com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData

import androidx.annotation.Keep

/**
 * What the import validation (HealthIOApiClient.validateImportSession) reports on an uploaded file,
 * as the import screen reads it (CopyImportFileToCache): the ISO dates that hold data, the data
 * fields found ("weight", "bodyFat"), and the ISO dates that already hold logs in the app.
 */
@Keep
data class ImportValidateUploadDtoResponse(
    val dates: List<String> = emptyList(),
    val fields: List<String> = emptyList(),
    val conflictDates: List<String> = emptyList(),
)
