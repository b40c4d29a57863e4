/*
 * Membership states a group member can be in, each tied to its wire string.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import kotlinx.serialization.Serializable

@Serializable
enum class GroupMemberStatus(val value: String) {
    NONE("none"),
    PENDING("pending"),
    MEMBER("member"),
    BANNED("banned"),
    LEFT("left");

    companion object {
        fun fromValue(value: String?): GroupMemberStatus {
            // Linear search; null or unmatched input yields NONE.
            return entries.firstOrNull { it.value == value } ?: NONE
        }
    }
}
