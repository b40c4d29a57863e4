package app.ui.lambdas2

/**
 * What the user does on the coach settings screen (tone, memory notes, feedback); the coach chat
 * view model's onAction handles each kind.
 */
sealed interface CoachMemoryEvent

/** Opens the memory sheet to write a new note. */
data object OpenCreateMemoryBottomSheet : CoachMemoryEvent

/** Closes the memory sheet without saving. */
data object DismissMemoryBottomSheet : CoachMemoryEvent

/** Saves the text of the memory sheet: a new note or the edited one. */
data object EditMemoryCommand : CoachMemoryEvent
