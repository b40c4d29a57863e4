/*
 * Holds a note tag and converts it to a planner NoteTag, reusing a built-in tag when one matches.
 * It also converts to the remote FirebaseNoteTagSchema, carrying the optional epoch-millisecond
 * timestamp as a Date.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.notes

import androidx.annotation.Keep

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.notes.FirebaseNoteTagSchema
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.DefaultNoteTags
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

import java.util.Date

@Keep
data class NoteTagModel(
    val id: String,
    val category: String,
    val emoji: String?,
    val title: String?,
    val createdAt: Long?
) {
    /**
     * Only the three default tag lists are searched. With no match and a null createdAt, the
     * custom tag gets the current time, so repeated calls can give different dates.
     */
    fun toNoteTag(): NoteTag {
        // Prefer a built-in tag with the same id and category, else build a custom one.
        return (DefaultNoteTags.primaryTags + DefaultNoteTags.secondaryTags + DefaultNoteTags.additionalTags)
            .firstOrNull { tag -> tag.id == id && tag.category == category }
            ?: NoteTag.CustomTag(
                id = id,
                emoji = this@NoteTagModel.emoji,
                title = this@NoteTagModel.title,
                category = category,
                createdAt = createdAt?.let { Date(it) } ?: Date()
            )
    }

    /**
     * Unlike toNoteTag, a null createdAt stays null here and no built-in lookup happens, so emoji
     * and title pass through as stored.
     */
    fun toFirebaseSchema(): FirebaseNoteTagSchema = FirebaseNoteTagSchema(
        id = id,
        category = category,
        emoji = emoji,
        title = title,
        createdAt = createdAt?.let { Date(it) }
    )
}
