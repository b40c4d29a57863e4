package app.glide.singletons

/**
 * How the exercise editor's save (app.analytics.events.PlanActivitySaver) writes the edited
 * exercise; each object selects one of its branches. Guess: one object per branch, as the branches
 * and ExerciseSearchViewModel's repository calls describe them.
 */
sealed interface ExerciseSaveAction

/** Ends the repetition of the exercise (an empty week), then saves the exercise on its own. */
object RemoveRepetitionAction : ExerciseSaveAction

/** Writes the edited exercise over the stored one on its day, keeping its repetition uid. */
object EditExerciseAction : ExerciseSaveAction

/** Replaces the stored exercise by the edited copy, which takes the current repetition's uid. */
object ReplaceExerciseAction : ExerciseSaveAction

/** Changes the week days of the exercise's existing repetition (or stores a new one). */
object EditRepetitionAction : ExerciseSaveAction

/** Stores a new repetition (weekly schedule) for the exercise. */
object AddRepetitionAction : ExerciseSaveAction
