package app.social.routes

import kotlinx.serialization.Serializable
import androidx.navigation3.runtime.NavKey

/**
 * Without an explicit start destination, the nested search flow opens at SearchHome.
 */
@Serializable
data class Search(
    val startDestination: SocialRoutes = SearchHome
) : SocialRoutes, NavKey
