package social.notifications

import app.sync3.SocialRepository
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberUpdateStatus

class MemberStatusUpdater(private val api: SocialRepository) {
    suspend fun updateMemberStatus(
        groupId: Long,
        memberId: String,
        status: MemberUpdateStatus
    ) =
        api.updateGroupMember(groupId, memberId, status, null, null)
}
