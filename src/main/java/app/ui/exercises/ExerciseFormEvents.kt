package app.ui.exercises

import app.analytics.events.ExerciseSearchViewModel
import app.ui.exerciseform.ExerciseFormEvent

/** The exercise form sheet's events go to the view model as their editor actions. */
fun ExerciseSearchViewModel.onEvent(event: ExerciseFormEvent) = updateState(event.action)
