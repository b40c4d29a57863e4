package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The members of the group being shown. */
@Serializable
data object GroupMembersRoute : NavRoute, NavKey
