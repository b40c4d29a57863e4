package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Number of unread notifications (guess: the wire name is `unread_count`, in the service's snake case). */
data class UnreadCountResponse(
    @SerializedName("unread_count") val unreadCount: Int,
)
