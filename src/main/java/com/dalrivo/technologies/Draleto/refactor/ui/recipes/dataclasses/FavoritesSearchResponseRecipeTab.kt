package com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * The recipes a favourites search in the recipes tab shows, with the query that found them,
 * whether the list scrolls back to the top, and whether favourites and own recipes were searched
 * together.
 */
data class FavoritesSearchResponseRecipeTab(
    val itemsToSearch: List<Recipe> = emptyList(),
    val querySearch: String = "",
    val haveToScrollToTopPosition: Boolean = false,
    val haveToSearchFavoritesAndCreatedByUserFirst: Boolean = false
) {
    val favoritesToShow: List<Recipe> get() = itemsToSearch
    /** The query these recipes answer (the recipes tab compares it with the search bar's). */
    val querySearched: String get() = querySearch
}
