package app.social.routes

import app.navigation.NavEntry
import kotlinx.serialization.Serializable

/**
 * Messages() with no argument starts at MessagesStart.
 */
@Serializable
data class Messages(val startDestination: SocialRoutes = MessagesStart) : SocialRoutes, NavEntry
