package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** The user's direct-message conversations. */
data class ListConversationsResponse(
    @SerializedName("conversations") val conversations: List<ConversationSummaryResponse>,
)
