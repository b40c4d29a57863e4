package app.analytics.events

/** The plan's exercise was confirmed: the plan screen shows its "exercise confirmed" message. */
object ConfirmedAction : ExerciseAction

/** The plan's exercise was marked as done: the plan screen shows its "exercise marked" message. */
object CompletedAction : ExerciseAction

/** The plan screen shows its information message about the exercise. */
object InfoAction : ExerciseAction
