package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import kotlinx.serialization.Serializable

/** Where the viewer's invitation to a group stands; the wire values are InviteResponseStatus's. */
@Serializable
enum class GroupInviteStatus(val value: String) {
    NONE("none"),
    PENDING("pending"),
    ACCEPTED("accepted"),
    DECLINED("declined"),
    DELETED("deleted");

    companion object {
        /** Null or unrecognized values return NONE. */
        fun fromValue(value: String?): GroupInviteStatus {
            return entries.firstOrNull { it.value == value } ?: NONE
        }
    }
}
