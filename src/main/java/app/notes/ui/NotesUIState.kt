/*
 * Holds the immutable state of the note editor sheet. Each change returns a new copy, whether it
 * toggles a tag or loads an existing plan note from a daily record.
 */
package app.notes.ui

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

data class NotesUIState(
    val isUploading: Boolean,
    val noteDailyRecord: DailyRecord?,
    val addNoteState: AddNoteState,
    val isNoteTagsVisible: Boolean,
    val isCreateCustomTagVisible: Boolean,
    val isNotesHistoryVisible: Boolean,
    val noteBody: String,
    val tags: List<NoteTag>,
    val customTagIcon: String,
    val customTagState: String
){
    /**
     * Computed once per instance, so each copy recomputes it from its own body: 500 characters
     * give 12, and a body over 512 gives a negative value.
     */
    val remainingChars = 512 - this.noteBody.length

    /**
     * Removes the tag if it is present and otherwise appends it at the end.
     */
    fun toggleTag(tag: NoteTag): NotesUIState {
        return if (tag in tags) {
            copy(
                tags = tags.minus(tag)
            )
        } else {
            copy(
                tags = tags.plus(tag)
            )
        }
    }

    /**
     * Returns this unchanged when the record has no plan note, and a null description becomes an
     * empty body.
     */
    fun withPlanNote(dailyRecord: DailyRecord,language: String?) =
        dailyRecord.planNote?.let { note ->
            copy(
                addNoteState = NoteWithLabel(note, language),
                noteDailyRecord = dailyRecord,
                noteBody = note.description ?: "",
                tags = note.tags
            )
        } ?: this
}
