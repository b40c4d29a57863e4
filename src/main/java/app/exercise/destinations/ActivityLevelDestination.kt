package app.exercise.destinations

/**
 * Where the plan's activity tile leads (PlanActionDispatcher, PlanAction.ACTIVITY): the exercise
 * search that ExerciseSearchViewModel.open shows.
 */
object ActivityLevelDestination
