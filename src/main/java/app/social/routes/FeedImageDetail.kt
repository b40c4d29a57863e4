/*
 * Serializable navigation route naming a post id and an image URL, both required; toString labels
 * it ImageDetail.
 */
package app.social.routes

import kotlinx.serialization.Serializable
import androidx.navigation3.runtime.NavKey

@Serializable
data class FeedImageDetail(val postId: Long, val imageUrl: String) : NavRoute, NavKey {
    override fun toString(): String = "ImageDetail(postId=$postId, imageUrl=$imageUrl)"
}
