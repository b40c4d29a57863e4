package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

/**
 * Single flag reporting whether the caller has any unread chat messages.
 */
data class ChatUnreadStatusResponse(
    @b("has_unread")
    val hasUnread: Boolean
)
