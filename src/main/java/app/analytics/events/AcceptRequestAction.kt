package app.analytics.events

/**
 * The exercise (or its repetition) was saved from the editor's confirm step (RefreshExerciseEffect
 * sends it once before the day is refreshed). Guess: the screen closes on it, as on [BackAction].
 */
object AcceptRequestAction : UiEvent
