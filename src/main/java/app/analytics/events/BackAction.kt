package app.analytics.events

/** The exercise editor's save is done and the screen goes back (PlanActivitySaver sends it once). */
object BackAction : UiEvent
