package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.google.gson.annotations.SerializedName

/** Body of a new memory note for the coach. */
data class CreateMemoryNoteRequest(
    @SerializedName("content")
    val content: String
)
