package app.social.repository

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import profilemodel.Profile

/** One page of the people a user may invite to a group, and the offset of the next page (0: none). */
data class InviteCandidatesPage(val followers: List<Profile>, val nextCursor: Int)

/**
 * The invite-friends screen's social calls (app.social.SocialFeedViewModel): the people the
 * signed-in user follows who are not in the group yet, page by page from an offset.
 */
class SocialRepository(private val api: SocialRepositoryImpl) {

    /** The invite candidates of the group [groupId]: [limit] of the user's followings from [offset]. */
    suspend fun getGroup(groupId: Long, limit: Int, offset: Int): Response<InviteCandidatesPage> =
        when (val me = api.profileId()) {
            is Response.Error -> Response.Error(me.failure, me.errorMessage)
            is Response.Success -> when (val r = api.getProfileFollowing(me.data, limit, offset, groupId)) {
                is Response.Success -> Response.Success(InviteCandidatesPage(r.data.profiles.map { it.toProfile() }, r.data.nextCursor))
                is Response.Error -> Response.Error(r.failure, r.errorMessage)
            }
        }

    /** [getGroup] as the profiles and the next cursor, the form the invite list's pager reads. */
    suspend fun getInviteFriends(groupId: Long, limit: Int, cursor: Int): Response<Pair<List<Profile>, Int>> =
        when (val r = getGroup(groupId, limit, cursor)) {
            is Response.Success -> Response.Success(r.data.followers to r.data.nextCursor)
            is Response.Error -> Response.Error(r.failure, r.errorMessage)
        }

    /** Invites [invitedProfileId] to the group [groupId] on behalf of [inviterProfileId] (SocialFeedViewModel.sendInvitation). */
    suspend fun inviteToGroup(groupId: Long, inviterProfileId: String, invitedProfileId: String): Response<Unit> =
        api.inviteToGroup(groupId, inviterProfileId, invitedProfileId)
}
