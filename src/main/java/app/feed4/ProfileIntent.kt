package app.feed4

/** What the profile connections screen asks its view model to do. */
sealed interface ProfileIntent
