package feed

import app.group.member.MemberType
import app.social.reactions.ReactionType
import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.FollowRequestStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices

/**
 * The follow, membership and reaction actions of the social screens, sent through the social API
 * ([repository]): following a profile, unfollowing or removing a follower, joining, leaving or
 * withdrawing a request to join a group, and a post's reaction. The view models reach the social
 * API's other calls (follow requests and their answers, group invites) through [repository].
 */
class FollowRepository(
    val repository: SocialRepositoryImpl,
    private val userServices: UserServices,
) {

    /** [repository] under the name the profile connections' view model reads. */
    val dataSource: SocialRepositoryImpl get() = repository

    /** [repository] under the name the group feed's leave action reads (LeaveGroupCoroutine). */
    val mediaLogicRepository: SocialRepositoryImpl get() = repository

    /** Whether a user is signed in; the social actions need one. */
    fun isUserLoggedIn(): Boolean = userServices.fetchCurrentFirebaseAuth().currentUser != null

    /**
     * The profile [viewerId] follows the profile [profileId]: a public profile ([profileType]) is
     * followed at once, any other gets a follow request that it accepts or declines.
     */
    suspend fun follow(viewerId: String, profileId: String, profileType: String?): Response<Unit> =
        repository.sendFollowRequest(followed = profileId, follower = viewerId)

    /**
     * Ends [followerProfileId]'s following of [profileId]: the viewer unfollowing a profile, or the
     * viewer removing one of their followers.
     */
    suspend fun unfollowOrRemoveFollower(profileId: String, followerProfileId: String): Response<Unit> =
        repository.unfollow(profileId, followerProfileId)

    /** The signed-in user's profile [profileId] asks to join the group [groupId]. */
    suspend fun joinGroup(groupId: Long, profileId: String): Response<Unit> = repository.joinGroup(groupId)

    /**
     * Leaves the group [groupId]. An owner or admin ([MemberType.ADMIN]) names no new owner: the
     * server hands the group on.
     */
    suspend fun leaveGroup(groupId: Long, memberType: MemberType): Response<Unit> =
        repository.leaveGroup(groupId, newOwnerProfileId = null)

    /** Withdraws the signed-in user's pending request to join the group [groupId]. */
    suspend fun cancelJoinRequest(groupId: Long): Response<Unit> = repository.removeOwnMembership(groupId)

    /**
     * Sets the reaction of the profile [profileId] on the post [postId] to [reaction]; null removes
     * it. True when the server took the change.
     */
    suspend fun updateReaction(postId: Long, profileId: String, reaction: ReactionType?): Boolean {
        val response = if (reaction == null) {
            repository.deletePostReaction(postId, profileId)
        } else {
            repository.reactToPost(postId, profileId, reaction.name.uppercase())
        }
        return response is Response.Success
    }

    /** The profile [profileId] accepts or rejects ([status]) the follow request of [followerProfileId]. */
    suspend fun respondToFollowRequest(profileId: String, followerProfileId: String, status: FollowRequestStatus): Response<Unit> =
        repository.respondToFollowRequest(profileId, followerProfileId, status)

    /** The signed-in user's session, which the group feed's UserProfileLoader reads the current user from. */
    val session: app.meal2.SessionStore get() = repository.session
}
