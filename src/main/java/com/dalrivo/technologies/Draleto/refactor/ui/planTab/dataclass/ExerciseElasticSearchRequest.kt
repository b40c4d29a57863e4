package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

/**
 * One page of the exercise search (AlgoliaServices.searchExercise): the text, the page's first
 * hit and size, the user's language and measurement system.
 */
data class ExerciseElasticSearchRequest(
    val search: String,
    val start_at: Int,
    val size: Int,
    val language: String,
    val system: String,
)
