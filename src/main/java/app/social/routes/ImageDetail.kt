/*
 * A navigation key holding a post id and image URL, encoded by ImageDetailSerializer.
 */
package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable(with = ImageDetailSerializer::class)
data class ImageDetail(
    val postId: Long,
    val imageUrl: String
): NavRoute, NavKey
