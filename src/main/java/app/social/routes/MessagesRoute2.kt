/*
 * Serializable navigation key for messages, starting at MessagesRoute by default.
 */
package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data class Messages(val startDestination: NavRoute = MessagesRoute) : SocialRoutes, NavKey
