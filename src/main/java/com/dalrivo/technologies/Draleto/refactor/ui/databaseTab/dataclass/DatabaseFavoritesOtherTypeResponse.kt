package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

/**
 * A row of the database screen's favorites list that is not a favorite; [type] names it (the
 * footer that the list ends with when items are being logged: "DATABASE_FAVORITE_FOOTER").
 */
data class DatabaseFavoritesOtherTypeResponse(
    val type: String
)
