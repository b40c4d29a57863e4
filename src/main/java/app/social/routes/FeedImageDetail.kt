package app.social.routes

import kotlinx.serialization.Serializable
import app.navigation.NavEntry

/**
 * Printed as ImageDetail, the last segment of its serial name.
 */
@Serializable
data class FeedImageDetail(val postId: Long, val imageUrl: String) : NavRoute, NavEntry {
    override fun toString(): String = "ImageDetail(postId=$postId, imageUrl=$imageUrl)"
}
