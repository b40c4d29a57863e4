/*
 * Turns a remote note document into a typed note and converts it to the local storage model or the
 * UI note. `fromFirebase` reads the nested "planNote" map and passes its tag list to
 * `fetchTagsFromHashMap`. `toNoteModel` and `toNote` then convert each tag with the tag schema's
 * own converters. Dates become epoch milliseconds for `NoteModel` but stay `Date` objects for
 * `Note`.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.notes

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notes.NoteModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.Note
import java.util.Date

@Keep
data class FirebaseNoteSchema(
    val id: String,
    val description: String? = null,
    val tags: List<FirebaseNoteTagSchema> = emptyList(),
    val createdAt: Date,
    val updatedAt: Date
) {
    companion object {
        fun fetchTagsFromHashMap(tagsList: List<*>?): List<FirebaseNoteTagSchema> {
            val mappedTags = mutableListOf<FirebaseNoteTagSchema>()
            tagsList?.forEach { item ->
                try {
                    // A non-map item gives a null `tagMap`, so it is still kept as a tag with
                    // empty id and category and a `createdAt` of epoch 0.
                    val tagMap = item as? HashMap<String, Any?>
                    val tag = FirebaseNoteTagSchema(
                        id = tagMap?.get("id") as? String ?: "",
                        category = tagMap?.get("category") as? String ?: "",
                        emoji = tagMap?.get("emoji") as? String,
                        title = tagMap?.get("title") as? String,
                        createdAt = Date(tagMap?.get("createdAt") as? Long ?: 0L)
                    )
                    mappedTags.add(tag)
                } catch (e: Exception) {
                    // Only the failing item is dropped; the other tags are still returned.
                    e.printStackTrace()
                }
            }
            return mappedTags
        }

        fun fromFirebase(data: Map<String, Any?>?): FirebaseNoteSchema? {
            return try {
                // A missing or non-map "planNote" returns null here without logging anything.
                val plannerMap = data?.get("planNote") as? HashMap<String, Any?> ?: return null

                // A missing or non-String id throws on the hard cast, and the catch below turns
                // that into null. A missing description becomes "" rather than null. Timestamps
                // that are not stored as Long fall back to the current time.
                FirebaseNoteSchema(
                    id = plannerMap["id"] as String,
                    description = plannerMap["description"] as? String ?: "",
                    tags = fetchTagsFromHashMap(plannerMap["tags"] as? List<*>),
                    createdAt = (plannerMap["createdAt"] as? Long)?.let { Date(it) } ?: Date(),
                    updatedAt = (plannerMap["updatedAt"] as? Long)?.let { Date(it) } ?: Date()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    override fun toString(): String {
        return "FirebaseNoteSchema(id=$id, description=$description, tags=$tags, createdAt=$createdAt, updatedAt=$updatedAt)"
    }

    fun toNoteModel(): NoteModel {
        val tags = tags.map { it.toNoteTagModel() }
        return NoteModel(
            id = id,
            description = description,
            tags = tags,
            createdAt = createdAt.time,
            updatedAt = updatedAt.time
        )
    }

    fun toNote(): Note {
        val tags = tags.map { it.toNoteTag() }
        return Note(
            id = id,
            description = description,
            tags = tags,
            createdAt = createdAt,
            updatedAt = updatedAt
        )
    }
}
