/*
 * Request body that Gson serializes to JSON with the string fields token and platform.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class AddProfileFcmTokenRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("platform")
    val platform: String
)
