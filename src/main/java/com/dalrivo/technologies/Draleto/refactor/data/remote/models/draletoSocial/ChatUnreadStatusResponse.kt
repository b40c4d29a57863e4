/*
 * Gson response model holding one flag, read from the JSON key has_unread.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class ChatUnreadStatusResponse(
    @SerializedName("has_unread")
    val hasUnread: Boolean
)
