package app.customtabs

import app.sync3.SearchRepository

/**
 * The exercise search of the exercise editor (ExerciseSearchViewModel.runSearch): [repository]
 * answers a query with the exercises found and the query the search ran for
 * (SearchRepository.searchExercises).
 */
class SearchExercisesUseCase(val repository: SearchRepository)
