package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass


/**
 * The favorites that a search in the favorites tab shows, with the query that found them and
 * whether the list scrolls back to the top. The items are the favorites' FavoriteMealItem entries
 * (the search runs over FavoritesSearchRequest.itemsToSearch and DatabaseFragment.applySortAndFilter
 * casts each to FavoriteMealItem); typed as Any so that this listed class needs no unlisted one.
 */
data class FavoriteSearchResponse(
    val itemsToSearch: List<Any> = emptyList(),
    val querySearch: String = "",
    val haveToScrollToTopPosition: Boolean = false,
) {
    val favoritesToShow: List<Any> get() = itemsToSearch
    val querySearched: String get() = querySearch
}
