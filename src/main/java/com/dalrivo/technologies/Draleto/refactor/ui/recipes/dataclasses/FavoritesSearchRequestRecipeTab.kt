package com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * A search over the recipes tab's favourites or the user's own recipes: the query, the recipes to
 * search, and which of them count (set from the selected tab). [forceSearchSynonyms] refetches the
 * favourites once before searching.
 */
data class FavoritesSearchRequestRecipeTab(
    val querySearch: String,
    val itemsToSearch: List<Recipe>,
    val haveToScrollToTopPosition: Boolean = false,
    var forceSearchSynonyms: Boolean = false,
    var haveToSearchFavorites: Boolean = false,
    var haveToSearchCreatedByUser: Boolean = false
)
