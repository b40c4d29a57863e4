package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The pending join requests of the group's admin screen. */
@Serializable
data object PendingRequestsRoute : NavRoute, NavKey
