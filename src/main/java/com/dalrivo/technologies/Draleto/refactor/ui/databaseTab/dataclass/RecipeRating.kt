package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

/** A recipe's average rating and, when the service sends it, how many ratings it is made of. */
data class RecipeRating(
    val rating: Double,
    val count: Int?
)
