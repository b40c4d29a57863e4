/*
 * Describes a relationship to a group: member and invite status, role, ranking participation and
 * position, and permissions. Every field has a default of NONE, false or null, so an empty
 * instance means no tie, and GroupPermissionsSerializer writes the permissions.
 */
package group.model

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupInviteStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupMemberStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRole
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed SerialName keeps the serialized type name the same if this class is renamed or moved.
 */
@Serializable
@SerialName("com.dalrivo.technologies.Draleto.refactor.ui.social.groupDetail.common.data.GroupRelationship")
data class GroupRelationship(
    val memberStatus: GroupMemberStatus = GroupMemberStatus.NONE,
    val isMember: Boolean = false,
    val inviteStatus: GroupInviteStatus = GroupInviteStatus.NONE,
    val isInvited: Boolean = false,
    val role: GroupRole = GroupRole.NONE,
    val participatesInRanking: Boolean = false,
    val rankingPosition: Int? = null,
    val permissions: @Serializable(with = GroupPermissionsSerializer::class) GroupPermissions = GroupPermissions()
)
