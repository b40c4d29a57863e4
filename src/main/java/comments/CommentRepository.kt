package comments

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.FollowRequestStatus

/**
 * The social notifications' answers to follow requests, sent through the social service
 * ([repository]): the notification list accepts a request and undoes an accepted one.
 */
class CommentRepository(
    val repository: SocialRepositoryImpl,
) {
    /** Answers with [status] the follow request that [followerProfileId] sent to [profileId]. */
    suspend fun respondToFollowRequest(
        profileId: String,
        followerProfileId: String,
        status: FollowRequestStatus,
    ): Response<Unit> = repository.respondToFollowRequest(profileId, followerProfileId, status)
}
