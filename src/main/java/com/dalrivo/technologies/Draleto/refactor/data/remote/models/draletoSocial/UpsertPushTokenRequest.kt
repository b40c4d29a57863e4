package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Registers the device's push token for chat messages. */
data class UpsertPushTokenRequest(
    @SerializedName("token") val token: String,
    @SerializedName("platform") val platform: String,
)
