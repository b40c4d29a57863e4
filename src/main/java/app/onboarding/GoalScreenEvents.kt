package app.onboarding

// Events of the goal screen that GoalViewModel's emit lambdas put on its shared event stream
// (a MutableSharedFlow<Any>), beside OnboardingLastDataEvent.

/** Go on to the lifestyle step (EmitSecondEventLambda). */
data object LifestyleEvent

/** Go on to the exercise-level step (EmitStartEventLambda). */
data object ExerciseLevelEvent

/** The chosen pace and goal type, as one summary (EmitSummaryLambda). */
data class SummaryEvent(val pace: String, val goalType: String)
