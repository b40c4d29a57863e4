package app.social.routes

import kotlinx.serialization.Serializable
import navigation.NavEntry

/**
 * Without an explicit start destination, the nested search flow opens at SearchHome.
 */
@Serializable
data class Search(
    val startDestination: SocialRoutes = SearchHome
) : SocialRoutes, NavEntry
