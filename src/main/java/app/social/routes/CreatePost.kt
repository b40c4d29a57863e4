/*
 * Navigation key for creating a post; group and profile are both optional and default to null.
 */
package app.social.routes

import group.model.Group2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import androidx.navigation3.runtime.NavKey
import profilemodel.Profile

/**
 * Serialized under the fixed name below, not its package path.
 */
@Serializable
@SerialName("com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.CreatePost")
data class CreatePost(val group: Group2? = null, val profile: Profile? = null) : SocialRoute, NavKey
