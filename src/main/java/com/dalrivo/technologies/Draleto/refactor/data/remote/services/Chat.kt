package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.gson.annotations.SerializedName

/** A coach chat as the coach service lists it; chats are the same chat when their ids match. */
data class Chat(
    @SerializedName("id")
    val id: Long,
)
