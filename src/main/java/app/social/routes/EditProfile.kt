/*
 * Serializable navigation route carrying a Profile, which has no default and must be given.
 */
package app.social.routes

import profilemodel.Profile
import kotlinx.serialization.Serializable
import androidx.navigation3.runtime.NavKey

@Serializable
data class EditProfile(val profile: Profile) : NavRoute, NavKey
