package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Messages of a conversation newer than a given one; hasMore when another page follows. */
data class SyncMessagesResponse(
    @SerializedName("messages") val messages: List<MessageResponse>,
    @SerializedName("has_more") val hasMore: Boolean = false,
)
