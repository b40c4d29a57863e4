package app.groups.coroutines

/** The search screen scrolled to the end of the search results: load their next page. */
data object BannerCallback : BadgeType

/** The suggested groups list scrolled to its end: load its next page. */
data object FallbackState : BadgeType

/** The suggested people list scrolled to its end: load its next page. */
data object BannerAdapter : BadgeType

/** The screen is left: start again from an empty search. */
data object AxisLabelFunction : BadgeType

/** Reload the nearby groups and people for the current location. */
data object BaseViewModelUtils : BadgeType
