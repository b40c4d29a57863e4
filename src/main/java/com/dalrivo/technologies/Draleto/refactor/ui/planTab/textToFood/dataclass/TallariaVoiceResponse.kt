package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import androidx.annotation.Keep

/**
 * The body of the voice log endpoint: the transcription of the recording and the foods found in
 * it, per meal, as the text endpoint answers them.
 */
@Keep
data class TallariaVoiceResponse(
    val transcription: String? = null,
    val foodEntries: TallariaApiBody? = null
)
