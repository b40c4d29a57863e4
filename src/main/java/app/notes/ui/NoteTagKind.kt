package app.notes.ui

/**
 * The note editor's states under the names the plan's note callbacks use (PlannerDeferredAction):
 * [DEFAULT] is the closed editor, [NoteStateIdle].
 */
object NoteTagKind {
    val DEFAULT: AddNoteState
        get() = NoteStateIdle
}
