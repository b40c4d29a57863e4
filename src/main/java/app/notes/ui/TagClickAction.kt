package app.notes.ui

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

// Mode 0 is the delete action, any other mode the tap action; both hand the tag to the callback.
class TagClickAction(
    val callback: (NoteTag.CustomTag) -> Unit,
    val tag: NoteTag.CustomTag,
    val mode: Int,
) : () -> Unit {
    /**
     * Both branches call the same callback; the mode only records which of the two callbacks was
     * passed in.
     */
    override fun invoke() {
        when (mode) {
            0 -> callback(tag)
            else -> callback(tag)
        }
    }
}
