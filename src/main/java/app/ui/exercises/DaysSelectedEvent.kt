package app.ui.exercises

/**
 * The weekly days picker's choice (LambdaDispatcher kind 13 hands it to
 * ExerciseSearchViewModel.onEvent): the picked days (java.time.DayOfWeek) and whether the
 * week's calories are distributed over them (the picker's second value; a guess from
 * OnDaysSelected, the editor action it stands for).
 */
data class DaysSelectedEvent(val days: Set<*>, val isWeeklyDistribution: Boolean)
