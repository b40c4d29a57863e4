package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * One query of the database tab's general search, as MealsServices sends it to the search
 * functions: the text, the user's country and languages (the app's and the food database's),
 * whether only verified items count, whether the user's own foods are searched too, how many
 * results to bring, and the user (whose plan decides the premium results).
 */
data class GeneralSearchRequest(
    val search: String,
    val country: String,
    val language: String,
    val databaseLanguage: String,
    val search_verified: Boolean,
    val searchInOwnDatabase: Boolean,
    val size: Int,
    val user: User,
)
