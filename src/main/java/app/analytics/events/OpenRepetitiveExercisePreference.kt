package app.analytics.events

/**
 * The exercise editor's save is done and the screen goes on to the exercise's repetition (weekly
 * repeat) settings instead of back (PlanActivitySaver sends it once).
 */
object OpenRepetitiveExercisePreference : UiEvent
