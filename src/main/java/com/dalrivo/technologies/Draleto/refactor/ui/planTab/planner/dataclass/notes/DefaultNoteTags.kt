package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes

/**
 * The app's own note tags by how prominently the tag picker offers them: mood first, then
 * lifestyle, then health.
 */
object DefaultNoteTags {
    val primaryTags: List<NoteTag> = NoteTag.DefaultNoteTag.MoodTag.entries
    val secondaryTags: List<NoteTag> = NoteTag.DefaultNoteTag.LifestyleTag.entries
    val additionalTags: List<NoteTag> = NoteTag.DefaultNoteTag.HealthTag.entries
}
