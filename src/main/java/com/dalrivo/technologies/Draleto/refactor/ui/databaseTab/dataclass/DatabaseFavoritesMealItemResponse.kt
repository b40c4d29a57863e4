package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem

/** A row of the database screen's favorites list: one saved favorite. */
data class DatabaseFavoritesMealItemResponse(
    val favoriteMealItem: FavoriteMealItem
)
