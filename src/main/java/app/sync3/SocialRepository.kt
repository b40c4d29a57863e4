package app.sync3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CommentResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateCommentRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateGroupRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupAdminsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupInvitesResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRegularMembersResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ListCommentsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberUpdateStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.NotificationsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PatchProfileRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostViewsRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ProfileFcmTokenResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ProfileResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SearchResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SuggestedGroupsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SuggestedProfilesResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.UnreadCountResponse

/**
 * The social service as the app's use cases see it: each call signs in with the user's token and
 * answers with a [Response] instead of throwing. Calls about "the profile" act as the signed-in
 * user's social profile.
 */
interface SocialRepository {
    suspend fun getProfile(userId: String): Response<ProfileResponse>

    /** The profile of the user [userId]; the same call as [getProfile]. */
    suspend fun fetchProfile(userId: String): Response<ProfileResponse>

    suspend fun getPost(postId: Long): Response<PostResponse>

    /** Deletes the social profile [profileId] (the user's account is being deleted). */
    suspend fun deleteProfile(profileId: String): Response<Unit>

    /** Registers this device's push token for the profile [profileId]. */
    suspend fun registerFcmToken(profileId: String, fcmToken: String): Response<ProfileFcmTokenResponse>

    suspend fun fetchNotifications(limit: Int?, cursor: String?): Response<NotificationsResponse>

    /** How many of the profile's notifications are unread (the feed's and the menu's badge). */
    suspend fun fetchUnreadNotificationsCount(): Response<UnreadCountResponse>

    suspend fun getPostComments(postId: Long, limit: Int?, cursor: String?): Response<ListCommentsResponse>

    suspend fun getCommentById(commentId: Long): Response<CommentResponse>

    /** Posts the comment; an [imageUrl] (a local file or an uploaded image) is sent with it. */
    suspend fun createComment(postId: Long, request: CreateCommentRequest, imageUrl: String?): Response<CommentResponse>

    suspend fun deleteComment(commentId: Long): Response<Unit>

    suspend fun deleteCommentReaction(commentId: Long, authorProfileId: String): Response<Unit>

    suspend fun recordPostViews(request: PostViewsRequest): Response<Unit>

    suspend fun fetchGroupRegularMembers(groupId: Long, limit: Int?, cursor: Int?): Response<GroupRegularMembersResponse>

    suspend fun getGroupAdmins(groupId: Long): Response<GroupAdminsResponse>

    suspend fun fetchGroupInvites(groupId: Long, limit: Int?, cursor: Int?): Response<GroupInvitesResponse>

    /**
     * The profiles suggested to the user [userId] (the signed-in user when null) near [latitude],
     * [longitude]: [limit] of them from the page cursor [radius] (null: the first page).
     */
    suspend fun fetchSuggestedProfiles(
        latitude: Double,
        longitude: Double,
        limit: Int?,
        radius: Int?,
        userId: String?,
    ): Response<SuggestedProfilesResponse>

    /** The groups suggested to the user [userId] near [latitude], [longitude]: [limit] from [offset]. */
    suspend fun fetchSuggestedGroups(
        latitude: Double,
        longitude: Double,
        limit: Int?,
        offset: Int?,
        userId: String?,
    ): Response<SuggestedGroupsResponse>

    /** Groups and profiles matching [query]: [limit] results from [cursor] (null: the first page). */
    suspend fun search(query: String, limit: Int?, cursor: String?): Response<SearchResponse>

    /** Sets a member's status; a null [status], [role] or [participatesInRanking] leaves that as it is. */
    suspend fun updateGroupMember(
        groupId: Long,
        profileId: String,
        status: MemberUpdateStatus?,
        role: String?,
        participatesInRanking: Boolean?,
    ): Response<Unit>

    /**
     * Guess: changes the group [groupId] to all the fields of [request] (GroupCreator sends a whole
     * group's fields); a new local photo ([localPhoto]) is uploaded first.
     */
    suspend fun updateGroup(groupId: Long, request: CreateGroupRequest, localPhoto: String?): Response<GroupResponse>

    /** Uploads the user's nutrition [score] (percent) of the day [date] (yyyy-MM-dd) to the leaderboard. */
    suspend fun userResponseLeaderboard(score: Int, date: String): Response<Unit>

    /**
     * Sends [request] (the premium status, PremiumChecker) as a change of the social profile of the
     * user [userId]; a [photoUrl], when given, is sent as the profile's photo.
     */
    suspend fun updateProfile(userId: String, request: PatchProfileRequest, photoUrl: String?): Response<ProfileResponse>

    /** The signed-in user's social profile id, the author of the comments and reactions sent for that user. */
    suspend fun currentProfileId(): Response<String>
}
