/*
 * Nested payload of a RealtimeEvent; every field is nullable with a null default, so any subset of
 * these keys may appear in the JSON.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class RealtimeEventData(
    @SerializedName("message") val message: MessageResponse? = null,
    @SerializedName("conversation_id") val conversationId: Long? = null,
    @SerializedName("profile_id") val profileId: String? = null,
    @SerializedName("is_typing") val isTyping: Boolean? = null,
    @SerializedName("typing_users") val typingUsers: List<String>? = null,
)
