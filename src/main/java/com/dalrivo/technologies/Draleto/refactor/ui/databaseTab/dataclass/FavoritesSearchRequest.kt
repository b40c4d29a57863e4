package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem

/**
 * A search over the user's favorites: the query, the favorites to search, and which of them count
 * (the tab sets [haveToSearchFavorites] and [haveToSearchCreatedByUser]). [forceSearchSynonyms]
 * reloads the synonyms once before searching.
 */
data class FavoritesSearchRequest(
    val querySearch: String,
    val itemsToSearch: List<FavoriteMealItem>,
    val isGeneralList: Boolean = false,
    val haveToScrollToTopPosition: Boolean = false,
    var forceSearchSynonyms: Boolean = false,
    var haveToSearchFavorites: Boolean = false,
    var haveToSearchCreatedByUser: Boolean = false
)
