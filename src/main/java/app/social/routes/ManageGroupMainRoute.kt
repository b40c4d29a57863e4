package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The first page of the group's admin screen: the start key of its own back stack (ManageGroupScreen). */
@Serializable
data object ManageGroupMainRoute : NavRoute, NavKey
