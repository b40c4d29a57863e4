package com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData

import androidx.annotation.Keep

/** A new import session: where to upload the file, and the session's id. */
@Keep
data class ImportCreateSessionDtoResponse(
    val url: String,
    val objectId: String
)
