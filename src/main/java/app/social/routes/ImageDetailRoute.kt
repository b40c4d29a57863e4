/*
 * Serializable route holding a post id and an image URL, typed as both a social route and a
 * navigation key.
 */
package app.social.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import androidx.navigation3.runtime.NavKey as h_2

/**
 * Both fields are required, with no defaults.
 */
@Serializable
@SerialName("com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.ProfileDetail.ImageDetail")
data class ImageDetailRoute(val postId: Long, val imageUrl: String) : SocialRoutes, h_2
