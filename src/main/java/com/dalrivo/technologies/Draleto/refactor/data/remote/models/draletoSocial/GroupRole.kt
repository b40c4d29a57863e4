/*
 * Lists the roles a member can hold in a group; fromValue maps null or unknown strings to NONE.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

@kotlinx.serialization.Serializable
enum class GroupRole(
    val value: String,
) {
    NONE("none"),
    OWNER("owner"),
    ADMIN("admin"),
    MEMBER("member"),
    ;

    companion object {
        fun fromValue(value: String?): GroupRole = entries.firstOrNull { it.value == value } ?: NONE
    }
}
