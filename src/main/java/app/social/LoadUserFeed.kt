package app.social

/**
 * Loads the people suggested to the user once; a non-blank [searchText] is the user id to suggest
 * for, else the signed-in user's.
 */
data class LoadUserFeed(
    val searchText: String?,
) : SocialAction

/** [LoadUserFeed] under the name the screen sends once its profile is known (its id, or null). */
typealias ProfileLoadedIntent = LoadUserFeed
