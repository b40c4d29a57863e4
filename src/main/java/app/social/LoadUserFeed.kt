package app.social

/**
 * Loads the people suggested to the user once; a non-blank [searchText] is the user id to suggest
 * for, else the signed-in user's.
 */
data class LoadUserFeed(
    val searchText: String?,
) : SocialAction
