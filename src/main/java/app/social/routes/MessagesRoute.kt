package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The conversations list of the messages screen. */
@Serializable
data object MessagesRoute : NavRoute, NavKey
