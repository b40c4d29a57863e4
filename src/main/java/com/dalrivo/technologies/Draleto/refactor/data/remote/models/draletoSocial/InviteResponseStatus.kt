package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

enum class InviteResponseStatus(val value: String) {
    @b("accepted") ACCEPTED("accepted"),
    @b("declined") DECLINED("declined"),
    @b("deleted") DELETED("deleted");

    companion object {
        /**
         * Matches the value string exactly, so a null, unknown or differently cased value returns
         * null rather than throwing.
         */
        fun fromValue(value: String?): InviteResponseStatus? = entries.find { it.value == value }
    }
}
