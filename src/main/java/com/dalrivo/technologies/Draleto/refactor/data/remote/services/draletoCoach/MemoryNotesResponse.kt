package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.google.gson.annotations.SerializedName

/**
 * Wrapper for memory notes response
 */
data class MemoryNotesResponse(
    @SerializedName("notes")
    val notes: List<MemoryNoteDto>
)
