package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

/**
 * Online presence for one chat profile, keyed by the server's profile_id string.
 */
data class ChatOnlineStatusResponse(
    @b("profile_id")
    val profileId: String,
    @b("is_online")
    val isOnline: Boolean
)
