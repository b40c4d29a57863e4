package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import serialization.JsonName

/**
 * Every field is optional, since each event type fills only the fields it uses.
 */
data class RealtimeEventData(
    @JsonName("message") val message: MessageResponse? = null,
    @JsonName("conversation_id") val conversationId: Long? = null,
    @JsonName("profile_id") val profileId: String? = null,
    @JsonName("is_typing") val isTyping: Boolean? = null,
    @JsonName("typing_users") val typingUsers: List<String>? = null,
)
