package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.google.gson.annotations.SerializedName

/** Sets one coach setting: [key] names it (e.g. the tone) and [value] is its new value. */
data class UpdateCoachSettingsRequest(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
)
