package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import androidx.annotation.Keep

/** The error body of a refused voice log: the transcription the service made of the recording. */
@Keep
data class TallariaErrorResponse(
    val transcription: String? = null
)
