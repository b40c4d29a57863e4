/*
 * Serializable navigation key that opens a group by id, with optional refresh and shared-post id.
 */
package app.social.routes

import kotlinx.serialization.Serializable
import androidx.navigation3.runtime.NavKey

@Serializable
data class GroupDetailRoute2(
    val id: Long,
    val isFromCreateGroup: Boolean,
    val forceRefresh: Boolean = false,
    val sharedPostId: Long? = null
) : SocialRoutes, NavKey
