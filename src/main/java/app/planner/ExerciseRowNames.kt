package app.planner

/**
 * The exercise-list rows under the names the list-key lambda (MultiLambdaDispatcher kind 15) uses:
 * the same sealed row and its three cases, so a when over them stays exhaustive.
 */
typealias ExerciseRowItem = ExerciseRow

typealias ExerciseHeaderRow = ExerciseHeader

typealias ExerciseItemRow = ExerciseItem

typealias ExerciseButtonRow = ExerciseButton
