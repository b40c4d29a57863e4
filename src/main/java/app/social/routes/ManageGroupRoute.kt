package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The admin screen of the group being shown (members, requests, settings). */
@Serializable
data object ManageGroupRoute : NavRoute, NavKey
