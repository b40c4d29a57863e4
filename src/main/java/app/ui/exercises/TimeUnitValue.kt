package app.ui.exercises

import app.ui.exerciseform.ExerciseFormEvent

/** The time unit picked in the exercise form's duration menu, as the form's event. */
typealias TimeUnitValue = ExerciseFormEvent.TimeUnitChanged
