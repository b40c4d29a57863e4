package app.feed4

/** What the profile connections screen asks its view model to do. */
sealed interface ProfileIntent

/** The list of [tab] reached its end: load its next page. */
data class BottomPaddingInsetsListener(val tab: ConnectionTab) : ProfileIntent

/** The shown failure was dismissed. */
data object BannerHelper : ProfileIntent
