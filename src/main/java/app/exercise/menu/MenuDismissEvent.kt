package app.exercise.menu

/** The exercise menu was dismissed (SelectionCallbacks kind 17); a guess from its name. */
data object MenuDismissEvent
