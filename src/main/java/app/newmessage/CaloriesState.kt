package app.newmessage

/** What the new-message screen asks of its view model. */
sealed interface CaloriesState

/** Loads the next page of the list on screen: the following list, or the search results while searching. */
data object BackAction : CaloriesState

/** Hides the error banner. */
data object BannerHelper : CaloriesState
