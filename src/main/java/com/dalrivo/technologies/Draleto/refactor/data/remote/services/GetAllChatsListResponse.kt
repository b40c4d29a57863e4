package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.gson.annotations.SerializedName

/** The user's coach chats (the chat history). */
data class GetAllChatsListResponse(
    @SerializedName("chats")
    val chats: List<Chat> = emptyList(),
)
