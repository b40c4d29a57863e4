package app.social.routes

import profilemodel.Profile
import vm.Serializable
import app.navigation.NavEntry

/**
 * Profile has no default, so every route must carry one.
 */
@Serializable
data class EditProfile(val profile: Profile) : NavRoute, NavEntry
