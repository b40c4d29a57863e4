package app.ui.exercises

/** The info button of an exercise screen (SelectionCallbacks kind 1); a guess from its name. */
data object ExerciseInfoEvent

/** An exercise dialog was dismissed (SelectionCallbacks kind 2); a guess from its name. */
data object ExerciseDismissEvent

/** An exercise dialog was confirmed (SelectionCallbacks kind 3); a guess from its name. */
data object ExerciseConfirmEvent
