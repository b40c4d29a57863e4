package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.google.gson.annotations.SerializedName

/**
 * DTO for memory notes from backend
 */
data class MemoryNoteDto(
    @SerializedName("id")
    val id: Long,

    @SerializedName("content")
    val content: String,

    @SerializedName("source")
    val source: String,

    @SerializedName("created_at")
    val createdAt: String
)
