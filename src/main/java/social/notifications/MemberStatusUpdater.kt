/*
 * Changes a group member's status, and optionally their role, by forwarding to
 * SocialRepository.updateGroupMember and returning its result unchanged.
 */
package social.notifications

import app.sync3.SocialRepository
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberRole
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberUpdateStatus

class MemberStatusUpdater(private val api: SocialRepository) {
    /**
     * Passes null for the role, so only the status is sent; both methods pass null as the last
     * argument.
     */
    suspend fun updateMemberStatus(
        groupId: Long,
        memberId: String,
        status: MemberUpdateStatus
    ) =
        api.updateGroupMember(groupId, memberId, status, null, null)

    /** Sets the member [profileId]'s status in [groupId] and, when given, their role (admin or member). */
    suspend fun updateMemberStatusAndRole(
        groupId: Long,
        profileId: String,
        newStatus: MemberUpdateStatus,
        newRole: MemberRole? = null,
    ) = api.updateGroupMember(groupId, profileId, newStatus, newRole?.value, null)
}
