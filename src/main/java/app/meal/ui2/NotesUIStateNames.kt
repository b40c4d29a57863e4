package app.meal.ui2

import app.notes.ui.NotesUIState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

/** A tap on a note tag chip: the tag is added to the note's tags, or removed when it is there ([NotesUIState.toggleTag]). */
fun NotesUIState.selectTag(tag: NoteTag): NotesUIState = toggleTag(tag)

/** The name typed for a new custom note tag (the state keeps it as [NotesUIState.customTagState]). */
val NotesUIState.customTagText: String
    get() = customTagState
