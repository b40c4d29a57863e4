package com.dalrivo.technologies.Draleto.refactor.data.local.models.family

/**
 * One member of a [PriveRia]: [userId] is the member's user id (the screens compare it with the
 * signed-in user's), [isMaster] marks the host, who can't be removed.
 */
data class PriveRiaMember(
    val id: Int,
    val userId: String,
    val name: String?,
    val photoUrl: String?,
    val isMaster: Boolean,
)
