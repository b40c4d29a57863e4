/*
 * Holds one tag as read from the remote store and converts it to the UI `NoteTag` or the local
 * `NoteTagModel`. `toNoteTag` first resolves the tag against the predefined default tags and only
 * builds a custom tag when none match.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.notes

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notes.NoteTagModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.DefaultNoteTags
import java.util.Date

@Keep
data class FirebaseNoteTagSchema(
    val id: String,
    val category: String,
    val emoji: String? = null,
    val title: String? = null,
    val createdAt: Date? = null
) {
    override fun toString(): String {
        return "FirebaseNoteTagSchema(id=$id, category=$category, emoji=$emoji, title=$title, createdAt=$createdAt)"
    }

    fun toNoteTag(): NoteTag {
        // Prefer a predefined tag with the same id and category; otherwise build a custom one.
        val founded = (DefaultNoteTags.primaryTags + DefaultNoteTags.secondaryTags + DefaultNoteTags.additionalTags).find {
            // The lists are searched primary, then secondary, then additional, so the first match
            // wins.
            it.id == id && it.category == category
        }

        if (founded != null) {
            // A matched default tag is returned as is, so this schema's emoji, title and createdAt
            // are ignored.
            return founded
        }

        return NoteTag.CustomTag(
            id = id,
            emoji = emoji,
            title = title,
            category = category,
            createdAt = this.createdAt ?: Date()
        )
    }

    fun toNoteTagModel(): NoteTagModel {
        return NoteTagModel(
            id = id,
            category = category,
            emoji = emoji,
            title = title,
            createdAt = createdAt?.time
        )
    }
}
