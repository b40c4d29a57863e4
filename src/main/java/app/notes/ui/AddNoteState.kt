package app.notes.ui

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.Note

/** Where the note editor of the plan stands: closed, writing a new note, or editing a saved one. */
sealed class AddNoteState

/** No note is being written. */
object NoteStateIdle : AddNoteState()

/** A new note is being written for the day. */
object NewNoteState : AddNoteState()

/** The day's saved [note] is being edited; [text] names where the edit was opened from. */
data class NoteWithLabel(val note: Note, val text: String?) : AddNoteState()
