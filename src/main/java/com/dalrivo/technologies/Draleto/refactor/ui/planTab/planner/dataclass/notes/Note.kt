package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notes.NoteModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notes.NoteTagModel
import java.io.Serializable
import java.util.Date

/**
 * The note of a day in the plan: its text and tags. The stored form is [NoteModel] (dates as
 * epoch milliseconds).
 */
@Keep
data class Note(
    val id: String,
    val description: String?,
    val tags: List<NoteTag>,
    val createdAt: Date,
    val updatedAt: Date
) : Serializable {

    /** What the note holds, as analytics names it: "textOnly", "textAndTags", "tagsOnly", or null when empty. */
    val contentType: String?
        get() {
            val hasText = !description.isNullOrBlank()
            return when {
                hasText && tags.isNotEmpty() -> "textAndTags"
                hasText -> "textOnly"
                tags.isNotEmpty() -> "tagsOnly"
                else -> null
            }
        }

    fun toNoteModel(): NoteModel = NoteModel(
        id = id,
        description = description,
        tags = tags.map { tag ->
            NoteTagModel(
                id = tag.id,
                category = tag.category,
                emoji = tag.emoji,
                title = tag.title,
                createdAt = tag.createdAt?.time
            )
        },
        createdAt = createdAt.time,
        updatedAt = updatedAt.time
    )
}
