/*
 * Carries a search string, a language, and a result size that defaults to 25.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

data class RecipeSearchEngineRequest(
    val search: String,
    val size: Int = 25,
    val databaseLanguage: String
)
