package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The admins and roles page of the group's admin screen. */
@Serializable
data object AdminsRolesRoute : NavRoute, NavKey
