package app.coach.events

/** A memory note was deleted from the coach settings (DeleteMemoryNoteLambda posts it when asked to tell the user). */
data object MemoryNoteDeletedEvent
