package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

/**
 * The favorites that a search in the favorites tab shows, with the query that found them and
 * whether the list scrolls back to the top.
 */
data class FavoriteSearchResponse(
    val itemsToSearch: List<MealItem> = emptyList(),
    val querySearch: String = "",
    val haveToScrollToTopPosition: Boolean = false,
) {
    val favoritesToShow: List<MealItem> get() = itemsToSearch
    val querySearched: String get() = querySearch
}
