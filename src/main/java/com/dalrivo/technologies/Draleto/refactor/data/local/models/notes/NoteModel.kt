/*
 * Holds a note with its timestamps as epoch milliseconds and converts it to the planner's Note or
 * to the remote FirebaseNoteSchema. Both conversions wrap each timestamp in a Date and convert
 * every tag through NoteTagModel.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.notes

import androidx.annotation.Keep

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.notes.FirebaseNoteSchema
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.Note

import java.util.Date

@Keep
data class NoteModel(
    val id: String,
    val description: String?,
    val tags: List<NoteTagModel>,
    val createdAt: Long,
    val updatedAt: Long
) {

    /**
     * Tags go through NoteTagModel.toNoteTag, so a tag whose id and category match a built-in one
     * becomes that built-in object.
     */
    fun toNote(): Note = Note(
        id = id,
        description = description,
        tags = tags.map { model -> model.toNoteTag() },
        createdAt = Date(createdAt),
        updatedAt = Date(updatedAt)
    )

    fun toFirebaseSchema(): FirebaseNoteSchema = FirebaseNoteSchema(
        id = id,
        description = description,
        tags = tags.map { model -> model.toFirebaseSchema() },
        createdAt = Date(createdAt),
        updatedAt = Date(updatedAt)
    )
}
