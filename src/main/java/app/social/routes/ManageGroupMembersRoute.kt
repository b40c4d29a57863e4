package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The members list of the group's admin screen. */
@Serializable
data object ManageGroupMembersRoute : NavRoute, NavKey
