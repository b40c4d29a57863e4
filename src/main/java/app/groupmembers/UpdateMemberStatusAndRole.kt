package app.groupmembers

import app.sync3.SocialRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberRole
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberUpdateStatus

/**
 * Updates the member [profileId] of [groupId] through [service]; a null [memberStatus], [memberRole] or
 * [participatesInRanking] leaves that as it is.
 */
suspend fun updateMemberStatusAndRole(
    service: SocialRepository,
    groupId: Long,
    profileId: String,
    memberStatus: MemberUpdateStatus?,
    memberRole: MemberRole?,
    participatesInRanking: Boolean?,
): Response<Unit> =
    service.updateGroupMember(groupId, profileId, memberStatus, memberRole?.value, participatesInRanking)
