package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.R
import com.google.firebase.Timestamp
import java.io.Serializable
import java.util.Date

/**
 * A tag of a day's note: one of the app's own tags ([DefaultNoteTag]) or one the user made
 * ([CustomTag]). A tag is identified by [id] and [category] together.
 */
sealed interface NoteTag : Serializable {
    val id: String
    val category: String
    val emoji: String?
    val title: String?
    val createdAt: Date?

    /**
     * The tag picker's default sections (DefaultNoteTags' groups): mood, lifestyle, and the health
     * tags by gender; men get the health tags without MENSTRUATING (as NoteTags builds them).
     */
    companion object {
        val primaryTags: List<NoteTag> get() = DefaultNoteTags.primaryTags
        val secondaryTags: List<NoteTag> get() = DefaultNoteTags.secondaryTags
        val femaleTags: List<NoteTag> get() = DefaultNoteTag.HealthTag.entries
        val maleTags: List<NoteTag> get() = DefaultNoteTag.HealthTag.entries.filter { it != DefaultNoteTag.HealthTag.MENSTRUATING }
    }

    /** The app's own tags, by group; their id is the entry's name in lower case. */
    sealed interface DefaultNoteTag : NoteTag {
        override val id: String
        override val emoji: String? get() = null
        override val title: String? get() = null
        override val createdAt: Date? get() = null

        /** The string resource that names the tag on its chip. */
        val labelRes: Int

        enum class MoodTag : DefaultNoteTag {
            MOTIVATED, PRODUCTIVE, CALM, FATIGUED, STRONG;

            override val id: String get() = name.lowercase()
            override val category: String get() = "mood"
            override val labelRes: Int
                get() = when (this) {
                    MOTIVATED -> R.string.note_tag_motivated
                    PRODUCTIVE -> R.string.note_tag_productive
                    CALM -> R.string.note_tag_calm
                    FATIGUED -> R.string.note_tag_fatigued
                    STRONG -> R.string.note_tag_strong
                }
        }

        enum class LifestyleTag : DefaultNoteTag {
            BUSY;

            override val id: String get() = name.lowercase()
            override val category: String get() = "lifestyle"
            override val labelRes: Int get() = R.string.note_tag_busy
        }

        enum class HealthTag : DefaultNoteTag {
            MENSTRUATING;

            override val id: String get() = name.lowercase()
            override val category: String get() = "health"
            override val labelRes: Int get() = R.string.note_tag_menstruating
        }
    }

    /** A tag the user made, kept in the user's customNoteTags. */
    @Keep
    data class CustomTag(
        override val id: String,
        override val emoji: String?,
        override val title: String?,
        override val category: String,
        override val createdAt: Date?
    ) : NoteTag {
        companion object {
            /** The user document's "customNoteTags" entries (id, category, emoji, title, createdAt). */
            fun listFromFirebase(list: ArrayList<HashMap<String, Any>>?): List<CustomTag> =
                list.orEmpty().mapNotNull { map ->
                    val id = map["id"] as? String ?: return@mapNotNull null
                    CustomTag(
                        id = id,
                        emoji = map["emoji"] as? String,
                        title = map["title"] as? String,
                        category = map["category"] as? String ?: "custom",
                        createdAt = when (val created = map["createdAt"]) {
                            is Timestamp -> created.toDate()
                            is Date -> created
                            else -> null
                        }
                    )
                }
        }
    }
}
