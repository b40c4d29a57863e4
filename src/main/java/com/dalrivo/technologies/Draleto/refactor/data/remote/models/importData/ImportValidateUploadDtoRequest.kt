package com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData

import androidx.annotation.Keep

/** Asks the import service to check the file uploaded under [sessionId] (named [name]). */
@Keep
data class ImportValidateUploadDtoRequest(
    val name: String,
    val sessionId: String
)
