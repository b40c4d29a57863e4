package app.social2

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.InviteResponseStatus

/** Answers a group invite through the social service. */
class RespondToInviteUseCase(
    val repository: SocialRepositoryImpl,
) {
    /** The profile [userId] accepts or declines ([status]) its invite to the group [groupId]. */
    suspend fun respondToInvite(groupId: Long, userId: String, status: InviteResponseStatus): Response<Unit> =
        repository.respondGroupInvite(groupId, userId, status)
}
