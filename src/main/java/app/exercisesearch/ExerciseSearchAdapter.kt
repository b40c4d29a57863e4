package app.exercisesearch

/**
 * The exercise search's results list, whose row tap hands the picked exercise to its click
 * callback (app.recycler.ClickHandler kind 28): the project's [app.exercise.search.ExerciseSearchResultsAdapter].
 */
typealias ExerciseSearchAdapter = app.exercise.search.ExerciseSearchResultsAdapter
