package app.social.routes

import app.navigation.NavEntry
import kotlinx.serialization.Serializable

/**
 * Both fields are required; ImageDetailSerializer throws if either is absent.
 */
@Serializable(with = ImageDetailSerializer::class)
data class ImageDetail(
    val postId: Long,
    val imageUrl: String
): NavRoute, NavEntry
