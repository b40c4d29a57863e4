package app.social.routes

import profilemodel.Profile
import kotlinx.serialization.Serializable
import app.navigation.NavEntry

/**
 * Profile has no default, so every route must carry one.
 */
@Serializable
data class EditProfile(val profile: Profile) : NavRoute, NavEntry
