package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Unregisters the device's push token. */
data class DeletePushTokenRequest(
    @SerializedName("token") val token: String,
)
