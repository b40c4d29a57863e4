package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

/** Why a Tallaria voice log failed: nothing usable was heard, or the service answered an error. */
sealed class TallariaVoiceErrors(message: String? = null) : Exception(message) {

    /** The recording gave no text or no results. */
    class TallariaVoiceEmptyData : TallariaVoiceErrors()

    /** The service refused the recording; [errorBody] is its answer. */
    class TallariaVoiceErrorGeneric(val errorBody: String) : TallariaVoiceErrors(errorBody)
}
