package app.ui.exerciseform

/**
 * The exercise editor editing a logged exercise, as the editor screen tests its mode (delete is
 * offered and a change is needed to save only then).
 */
typealias EditAction = app.analytics.events.EditExerciseFlow
