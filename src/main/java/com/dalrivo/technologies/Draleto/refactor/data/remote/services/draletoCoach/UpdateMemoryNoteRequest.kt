package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.google.gson.annotations.SerializedName

/** Body that replaces the text of a memory note. */
data class UpdateMemoryNoteRequest(
    @SerializedName("content")
    val content: String
)
