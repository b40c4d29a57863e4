/*
 * Serializable route value that names a group by id; only id and isFromCreateGroup must be
 * supplied.
 */
package app.social.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name, not the Kotlin class name, identifies this type when serialized.
 */
@Serializable
@SerialName("com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.GroupDetail")
data class GroupDetail(
    val id: Long,
    val isFromCreateGroup: Boolean,
    val forceRefresh: Boolean = false,
    val sharedPostId: Long? = null,
) : SocialRoutes
