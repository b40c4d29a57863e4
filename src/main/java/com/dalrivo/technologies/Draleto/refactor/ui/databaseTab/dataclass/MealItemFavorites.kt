package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

/**
 * An entry of the user's favorites: the favorite item's object id and its Firestore document, and
 * for a recipe whether it is public (null for foods).
 */
data class MealItemFavorites(
    val objectId: String,
    val firestoreId: String,
    var allowPublic: Boolean?,
)
