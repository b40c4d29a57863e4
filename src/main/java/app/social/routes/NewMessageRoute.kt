package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The messages screen's contact picker for a new conversation. */
@Serializable
data object NewMessageRoute : NavRoute, NavKey
