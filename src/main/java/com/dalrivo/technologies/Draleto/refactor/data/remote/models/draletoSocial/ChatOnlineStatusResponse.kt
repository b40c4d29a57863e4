/*
 * Gson response model that pairs a profile id with whether that profile is online.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class ChatOnlineStatusResponse(
    @SerializedName("profile_id")
    val profileId: String,
    @SerializedName("is_online")
    val isOnline: Boolean
)
