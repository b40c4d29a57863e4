package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

/**
 * A banner of the food database screen: its kind ([type], e.g. "DATABASE_BANNER_TALLARIA"), its
 * title, text and picture resources, and what its button opens.
 */
data class DatabaseBannerDraleto(
    val type: String,
    val title: Int,
    val description: Int,
    val image: Int,
    val buttonAction: () -> Any?
) {
    /** What a tap on the banner does: the same as its button. */
    val onClickBanner: () -> Any? get() = buttonAction
}
