package app.onboarding

/**
 * What the goal step of the new onboarding asks [OnboardingViewModel.onAction] to do: pick a goal
 * ([RepetitiveExerciseSyncContinuation]), finish the step ([SyncRepetitiveBlock]), clear the
 * picked goal ([ResetAction]) or start the step over ([MealPlanCoordinator]).
 */
sealed interface OnboardingAction

/** The user picked [goal] (the goal strings GoalSelectionEffect compares, e.g. "Mantener Peso"). */
data class RepetitiveExerciseSyncContinuation(val goal: String) : OnboardingAction

/** The step is done: the view model emits OnboardingDone. */
data object SyncRepetitiveBlock : OnboardingAction

/** Clears the picked goal. */
data object ResetAction : OnboardingAction

/** Replaces the whole state with a fresh one. */
data object MealPlanCoordinator : OnboardingAction
