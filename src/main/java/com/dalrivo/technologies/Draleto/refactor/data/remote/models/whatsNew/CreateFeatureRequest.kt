package com.dalrivo.technologies.Draleto.refactor.data.remote.models.whatsNew

import com.google.gson.annotations.SerializedName

/** A feature that a user asks for, with the language, country and platform they ask from. */
data class CreateFeatureRequest(
    @SerializedName("feature") val feature: String,
    @SerializedName("language") val language: String,
    @SerializedName("country") val country: String,
    @SerializedName("platform") val platform: String,
)
