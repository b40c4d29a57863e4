/*
 * Invite reply statuses; each constant's SerializedName matches its value, so Gson and fromValue
 * use the same lowercase string.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

enum class InviteResponseStatus(val value: String) {
    @SerializedName("accepted") ACCEPTED("accepted"),
    @SerializedName("declined") DECLINED("declined"),
    @SerializedName("deleted") DELETED("deleted");

    companion object {
        /**
         * Case-sensitive match, so null or unknown input such as "Accepted" returns null.
         */
        fun fromValue(value: String?): InviteResponseStatus? = entries.find { it.value == value }
    }
}
