/*
 * Route for inviting friends, serialized under a fixed name; by default it is not reached from
 * group creation.
 */
package app.social.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.GroupDetail.InviteFriends")
data class InviteFriends(
    val isFromCreateGroup: Boolean = false
) : SocialRoutes
