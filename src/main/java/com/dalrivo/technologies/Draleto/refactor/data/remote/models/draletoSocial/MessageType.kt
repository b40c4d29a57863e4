package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** What a direct message carries: text, or a shared post, profile or group. */
enum class MessageType {
    @SerializedName("text") TEXT,
    @SerializedName("post") POST,
    @SerializedName("profile") PROFILE,
    @SerializedName("group") GROUP
}
