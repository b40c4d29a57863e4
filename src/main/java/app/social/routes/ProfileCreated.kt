/*
 * Navigation key carrying the profile just created; unlike CreatePost, its profile is required.
 */
package app.social.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import androidx.navigation3.runtime.NavKey
import profilemodel.Profile

/**
 * Encoded by the fixed serial name, independent of package.
 */
@Serializable
@SerialName("com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.Onboarding.ProfileCreated")
data class ProfileCreated(val profile: Profile) : SocialRoute, NavKey
