package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.LeaveGroupRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupListResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.FeedResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ReactionRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SendFollowRequestRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.FollowRequestStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.InviteRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.InviteResponseRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.InviteResponseStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.RespondFollowRequestRequest
import android.content.Context
import app.location.permission.ErrorMapper
import app.meal2.SessionStore
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.AddProfileFcmTokenRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CommentResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateCommentRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupAdminsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupInvitesResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRegularMembersResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupMembersResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupSearchRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.LeaderboardPageResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.LeaderboardProfileSummaryResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ListPostsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ListCommentsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberUpdateRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberUpdateStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.NotificationsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostViewsRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ProfileFcmTokenResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ProfileConnectionsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ProfileResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PatchProfileRequest
import com.google.gson.JsonObject
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SearchRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SearchResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SuggestedGroupsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SuggestedProfilesResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SearchProfileConnectionsRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SocialNotificationSettingsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.UnreadCountResponse
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateProfileRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateProfileResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateMediaUploadRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateMediaUploadResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateGroupRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PatchGroupRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.UpdateLeaderboardScoreRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreatePostRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * [SocialRepository] over the social service's Retrofit API. Each call first refreshes the
 * Firebase token (kept in the preferences, as the other services do) and sends it as the bearer
 * token; an HTTP error becomes [SocialFailure.CommonHttpFailure], a thrown error
 * [ErrorMapper.toSocialFailure]'s failure. The signed-in user's profile is looked up by the
 * user's id once and then kept.
 */
class SocialRepositoryImpl(
    private val context: Context,
    private val userServices: UserServices,
    private val sessionStore: SessionStore,
    private val sharedPreferences: AppPreferences,
    private val socialApi: DraletoSocialApi,
) : SocialRepository {

    private var currentProfileId: String? = null

    suspend fun getAuthorizationHeader(): String {
        userServices.fetchOrUpdateAuthToken()?.let { sharedPreferences.setFirebaseTokenId(it) }
        return "Bearer ${sharedPreferences.getFirebaseTokenId()}"
    }

    /** Runs [call] with the bearer token and turns its answer into a Response. */
    suspend fun <T> request(call: suspend (String) -> retrofit2.Response<T>): Response<T> = try {
        val result = call(getAuthorizationHeader())
        val body = result.body()
        when {
            !result.isSuccessful -> Response.Error(SocialFailure.CommonHttpFailure(result.code(), result.message()))
            body != null -> Response.Success(body)
            else -> Response.Error(SocialFailure.Internal("Empty response body"))
        }
    } catch (e: Exception) {
        Response.Error(ErrorMapper.toSocialFailure(e))
    }

    /** As [request], for calls that answer with no body. */
    private suspend fun requestUnit(call: suspend (String) -> retrofit2.Response<Unit>): Response<Unit> = try {
        val result = call(getAuthorizationHeader())
        if (result.isSuccessful) Response.Success(Unit)
        else Response.Error(SocialFailure.CommonHttpFailure(result.code(), result.message()))
    } catch (e: Exception) {
        Response.Error(ErrorMapper.toSocialFailure(e))
    }

    override suspend fun currentProfileId(): Response<String> = profileId()

    /** The signed-in user's profile id; null (with the failure) when the user has no profile. */
    internal suspend fun profileId(): Response<String> {
        currentProfileId?.let { return Response.Success(it) }
        val userId = userServices.fetchCurrentFirebaseAuth().currentUser?.uid
            ?: return Response.Error(SocialFailure.ProfileNotFound())
        return when (val profile = getProfile(userId)) {
            is Response.Success -> Response.Success(profile.data.id.also { currentProfileId = it })
            is Response.Error -> profile
        }
    }

    /** The social profile id of the user [userId], or the signed-in user's when null. */
    private suspend fun profileIdOf(userId: String?): Response<String> =
        if (userId == null) profileId() else when (val profile = getProfile(userId)) {
            is Response.Success -> Response.Success(profile.data.id)
            is Response.Error -> profile
        }

    override suspend fun fetchSuggestedProfiles(
        latitude: Double,
        longitude: Double,
        limit: Int?,
        radius: Int?,
        userId: String?,
    ): Response<SuggestedProfilesResponse> = when (val id = profileIdOf(userId)) {
        is Response.Error -> id
        // The service pages by cursor: [radius] is the page the callers ask for.
        is Response.Success -> request { token -> socialApi.getSuggestedProfiles(token, id.data, limit, radius, latitude, longitude) }
    }

    override suspend fun fetchSuggestedGroups(
        latitude: Double,
        longitude: Double,
        limit: Int?,
        offset: Int?,
        userId: String?,
    ): Response<SuggestedGroupsResponse> = when (val id = profileIdOf(userId)) {
        is Response.Error -> id
        // Groups are suggested for the user's country (the app's country setting).
        is Response.Success -> request { token ->
            socialApi.getSuggestedGroups(token, id.data, limit, offset, latitude, longitude, sharedPreferences.getCountry())
        }
    }

    override suspend fun search(query: String, limit: Int?, cursor: String?): Response<SearchResponse> =
        request { token -> socialApi.search(token, SearchRequest(query, limit, cursor)) }

    override suspend fun getProfile(userId: String): Response<ProfileResponse> =
        request { token -> socialApi.getProfileByUserId(token, userId) }

    /** The profile of the user [userId]; the same call as [getProfile]. */
    override suspend fun fetchProfile(userId: String): Response<ProfileResponse> = getProfile(userId)

    override suspend fun getPost(postId: Long): Response<PostResponse> =
        request { token -> socialApi.getPostById(token, postId) }

    override suspend fun registerFcmToken(profileId: String, fcmToken: String): Response<ProfileFcmTokenResponse> =
        request { token -> socialApi.addProfileFcmToken(token, profileId, AddProfileFcmTokenRequest(fcmToken, "android")) }

    override suspend fun fetchNotifications(limit: Int?, cursor: String?): Response<NotificationsResponse> =
        when (val id = profileId()) {
            is Response.Success -> request { token -> socialApi.getNotifications(token, id.data, limit, cursor) }
            is Response.Error -> id
        }

    override suspend fun fetchUnreadNotificationsCount(): Response<UnreadCountResponse> =
        when (val id = profileId()) {
            is Response.Success -> request { token -> socialApi.getNotificationsUnreadCount(token, id.data) }
            is Response.Error -> id
        }

    override suspend fun getPostComments(postId: Long, limit: Int?, cursor: String?): Response<ListCommentsResponse> =
        request { token -> socialApi.getPostComments(token, postId, limit, cursor) }

    override suspend fun getCommentById(commentId: Long): Response<CommentResponse> =
        request { token -> socialApi.getCommentById(token, commentId) }

    override suspend fun createComment(
        postId: Long,
        request: CreateCommentRequest,
        imageUrl: String?,
    ): Response<CommentResponse> {
        val body = if (imageUrl.isNullOrBlank()) request else request.copy(imageUrl = imageUrl)
        return this.request { token -> socialApi.createComment(token, postId, body) }
    }

    override suspend fun deleteComment(commentId: Long): Response<Unit> =
        requestUnit { token -> socialApi.deleteComment(token, commentId) }

    override suspend fun deleteCommentReaction(commentId: Long, authorProfileId: String): Response<Unit> =
        requestUnit { token -> socialApi.deleteCommentReaction(token, commentId, authorProfileId) }

    override suspend fun recordPostViews(request: PostViewsRequest): Response<Unit> =
        requestUnit { token -> socialApi.recordPostViews(token, request) }

    override suspend fun fetchGroupRegularMembers(groupId: Long, limit: Int?, cursor: Int?): Response<GroupRegularMembersResponse> =
        request { token -> socialApi.getGroupRegularMembers(token, groupId, limit, cursor) }

    override suspend fun getGroupAdmins(groupId: Long): Response<GroupAdminsResponse> =
        request { token -> socialApi.getGroupAdmins(token, groupId) }

    override suspend fun fetchGroupInvites(groupId: Long, limit: Int?, cursor: Int?): Response<GroupInvitesResponse> =
        request { token -> socialApi.getGroupInvites(token, groupId, limit, cursor) }

    override suspend fun updateGroupMember(
        groupId: Long,
        profileId: String,
        status: MemberUpdateStatus?,
        role: String?,
        participatesInRanking: Boolean?,
    ): Response<Unit> = requestUnit { token ->
        socialApi.updateGroupMember(token, groupId, profileId, MemberUpdateRequest(status, role, participatesInRanking))
    }

    suspend fun getProfileFollowers(profileId: String, limit: Int?, cursor: Int?): Response<ProfileConnectionsResponse> =
        request { token -> socialApi.getProfileFollowers(token, profileId, limit, cursor) }

    /** One page of the groups the profile [profileId] belongs to. */
    suspend fun getProfileGroups(profileId: String, limit: Int?, cursor: Int?): Response<GroupListResponse> =
        request { token -> socialApi.getUserGroups(token, profileId, limit, cursor) }

    suspend fun getProfileFollowing(
        profileId: String,
        limit: Int?,
        cursor: Int?,
        excludeFromGroupId: Long?,
    ): Response<ProfileConnectionsResponse> =
        request { token -> socialApi.getProfileFollowing(token, profileId, limit, cursor, excludeFromGroupId) }

    suspend fun searchProfileFollowers(profileId: String, query: String, limit: Int?, cursor: Int?): Response<ProfileConnectionsResponse> =
        request { token -> socialApi.searchProfileFollowers(token, profileId, SearchProfileConnectionsRequest(query, limit, cursor)) }

    suspend fun searchProfileFollowing(
        profileId: String,
        query: String,
        limit: Int?,
        cursor: Int?,
        excludeFromGroupId: Long?,
    ): Response<ProfileConnectionsResponse> = request { token ->
        socialApi.searchProfileFollowing(token, profileId, excludeFromGroupId, SearchProfileConnectionsRequest(query, limit, cursor))
    }


    override suspend fun deleteProfile(profileId: String): Response<Unit> =
        requestUnit { token -> socialApi.deleteProfile(token, profileId) }

    /** Stops the pushes to every device of the profile [profileId]. */
    suspend fun deleteProfileFcmTokens(profileId: String): Response<Unit> =
        requestUnit { token -> socialApi.deleteProfileFcmTokens(token, profileId) }

    suspend fun fetchProfilePosts(profileId: String, limit: Int?, cursor: String?): Response<ListPostsResponse> =
        request { token -> socialApi.getProfilePosts(token, profileId, limit, cursor) }

    /**
     * A page of the home feed of [profileId] (the signed-in user's profile when null) from [cursor];
     * [refresh] asks the server to rebuild the feed.
     */
    suspend fun fetchFeed(profileId: String?, cursor: String?, refresh: Boolean): Response<FeedResponse> {
        val id = profileId ?: when (val own = profileId()) {
            is Response.Success -> own.data
            is Response.Error -> return own
        }
        return request { token -> socialApi.getFeed(token, id, cursor = cursor, refresh = refresh) }
    }

    /** A page of [groupId]'s posts, leaving out the posts already shown ([excludeIds]). */
    suspend fun fetchGroupPosts(groupId: Long, limit: Int?, cursor: String?, excludeIds: List<Long>?): Response<ListPostsResponse> =
        request { token -> socialApi.getGroupPosts(token, groupId, limit, cursor, excludeIds) }

    /** The group [groupId] as the signed-in user sees it (relationship included). */
    suspend fun getGroup(groupId: Long): Response<GroupResponse> =
        request { token -> socialApi.getGroupById(token, groupId) }

    /** Deletes the post [postId]; [deletedByProfileId] is the admin deleting another member's post. */
    suspend fun deletePost(postId: Long, deletedByProfileId: String?): Response<Unit> =
        requestUnit { token -> socialApi.deletePost(token, postId, deletedByProfileId) }

    /** The page [page] of [groupId]'s leaderboard for the month of [date] (yyyy-MM-dd). */
    suspend fun fetchGroupLeaderboard(page: Int, groupId: Long, date: String): Response<LeaderboardPageResponse> =
        request { token -> socialApi.getGroupLeaderboard(token, groupId, date, page) }

    /**
     * The profile [profileId]'s standing in [groupId]'s leaderboard for the month [month] (1-12) of
     * [year]: score, position and participants.
     */
    suspend fun fetchLeaderboardProfileSummary(
        groupId: Long,
        profileId: String,
        year: Int,
        month: Int,
    ): Response<LeaderboardProfileSummaryResponse> =
        request { token -> socialApi.getLeaderboardProfileSummary(token, groupId, profileId, year, month.toString()) }

    /** [groupId]'s members whose name matches [query]. */
    suspend fun searchGroupMembers(groupId: Long, query: String, limit: Int, cursor: Int): Response<GroupMembersResponse> =
        request { token -> socialApi.searchGroupMembers(token, groupId, GroupSearchRequest(query, limit, cursor)) }

    /**
     * The profile [follower] asks to follow the profile [followed] (followed at once when that
     * profile is public).
     */
    suspend fun sendFollowRequest(followed: String, follower: String): Response<Unit> =
        requestUnit { token -> socialApi.followRequest(token, followed, SendFollowRequestRequest(follower)) }

    /** [sendFollowRequest] under the name the group members' follow job calls it by. */
    suspend fun follow(followed: String, follower: String): Response<Unit> = sendFollowRequest(followed, follower)

    /** Ends [follower]'s following of [followed]: an unfollow, or a follower removed. */
    suspend fun unfollow(followed: String, follower: String): Response<Unit> =
        requestUnit { token -> socialApi.unfollow(token, followed, follower) }

    /** The member [inviterProfileId] invites the profile [invitedProfileId] to the group [groupId]. */
    suspend fun inviteToGroup(groupId: Long, inviterProfileId: String, invitedProfileId: String): Response<Unit> =
        requestUnit { token -> socialApi.inviteToGroup(token, groupId, InviteRequest(inviterProfileId, invitedProfileId)) }

    /** Asks to join the group [groupId] as the signed-in user's profile. */
    suspend fun joinGroup(groupId: Long): Response<Unit> =
        requestUnit { token -> socialApi.joinGroupRequest(token, groupId, MemberRequest()) }

    /** Leaves the group [groupId]; an owner leaving hands it to [newOwnerProfileId], or to whom the server picks. */
    suspend fun leaveGroup(groupId: Long, newOwnerProfileId: String? = null): Response<Unit> =
        requestUnit { token -> socialApi.leaveGroup(token, groupId, LeaveGroupRequest(newOwnerProfileId)) }

    /** Removes the signed-in user's profile from the group [groupId]: a pending join request is withdrawn. */
    suspend fun removeOwnMembership(groupId: Long): Response<Unit> = when (val id = profileId()) {
        is Response.Success -> requestUnit { token -> socialApi.removeGroupMember(token, groupId, id.data) }
        is Response.Error -> id
    }

    /** An admin removes the member (or declines the pending request) [profileId] from [groupId]. */
    suspend fun removeMember(groupId: Long, profileId: String): Response<Unit> =
        requestUnit { token -> socialApi.removeGroupMember(token, groupId, profileId) }

    /**
     * Publishes [text] in the group [groupId]. An image ([imageUri]) is uploaded first: the service
     * hands out an upload URL, the image's bytes are sent there with the headers it names, the
     * upload is completed and the post names its media id.
     */
    suspend fun createPost(groupId: Long, text: String, imageUri: Uri?): Response<PostResponse> {
        var mediaId: String? = null
        if (imageUri != null) {
            when (val upload = uploadImage(imageUri)) {
                is Response.Success -> mediaId = upload.data.mediaId
                is Response.Error -> return upload
            }
        }
        return request { token -> socialApi.createPost(token, CreatePostRequest(groupId, text, mediaId)) }
    }

    /**
     * Uploads the local image [imageUri]: the service hands out an upload slot, the image's bytes
     * are sent there with the headers it names and the upload is completed. Answers with the slot.
     */
    private suspend fun uploadImage(imageUri: Uri): Response<CreateMediaUploadResponse> {
        val mimeType = context.contentResolver.getType(imageUri) ?: "image/jpeg"
        val upload = request { token -> socialApi.createMediaUpload(token, CreateMediaUploadRequest("image", mimeType)) }
        if (upload is Response.Error) return upload
        val target = (upload as Response.Success).data
        try {
            val bytes = context.contentResolver.openInputStream(imageUri)!!.use { it.readBytes() }
            val put = okhttp3.Request.Builder().url(target.uploadUrl)
                .method(target.method.uppercase(), bytes.toRequestBody(mimeType.toMediaType()))
                .apply { target.headers.forEach { (name, value) -> header(name, value) } }.build()
            OkHttpClient().newCall(put).execute().use {
                if (!it.isSuccessful) return Response.Error(SocialFailure.CommonHttpFailure(it.code, it.message))
            }
        } catch (e: Exception) {
            return Response.Error(ErrorMapper.toSocialFailure(e))
        }
        val completed = request { token -> socialApi.completeMediaUpload(token, target.mediaId) }
        if (completed is Response.Error) return completed
        return upload
    }

    /**
     * The photo address a group names: a local image ([photo], a content or file uri) is uploaded
     * first and its stored address (the upload address without its signing query) is named; a
     * remote address stays as it is; none ("null" included) names no photo.
     */
    private suspend fun groupPhotoUrl(photo: String?): Response<String?> {
        if (photo.isNullOrBlank() || photo == "null") return Response.Success(null)
        val uri = Uri.parse(photo)
        if (uri.scheme == "http" || uri.scheme == "https") return Response.Success(photo)
        return when (val upload = uploadImage(uri)) {
            is Response.Success -> Response.Success(upload.data.uploadUrl.substringBefore('?'))
            is Response.Error -> upload
        }
    }

    /** Creates the group [request] describes, with the photo [photo] (a local image is uploaded first). */
    suspend fun createGroup(request: CreateGroupRequest, photo: String?): Response<GroupResponse> =
        when (val photoUrl = groupPhotoUrl(photo)) {
            is Response.Success -> this.request { token -> socialApi.createGroup(token, request.copy(photoUrl = photoUrl.data)) }
            is Response.Error -> photoUrl
        }

    /**
     * Changes the fields of the group [groupId] that [request] sets; a new local photo
     * ([localPhoto]) is uploaded first and named as the group's photo.
     */
    suspend fun updateGroup(groupId: Long, request: PatchGroupRequest, localPhoto: String?): Response<GroupResponse> {
        val body = if (localPhoto.isNullOrBlank()) request else when (val photoUrl = groupPhotoUrl(localPhoto)) {
            is Response.Success -> request.copy(photoUrl = photoUrl.data)
            is Response.Error -> return photoUrl
        }
        return this.request { token -> socialApi.updateGroup(token, groupId, body) }
    }

    /** The owner deletes the group [groupId]. */
    suspend fun deleteGroup(groupId: Long): Response<Unit> = requestUnit { token -> socialApi.deleteGroup(token, groupId) }

    /** Sets the reaction [reactionType] of the profile [authorProfileId] on the post [postId]. */
    suspend fun reactToPost(postId: Long, authorProfileId: String, reactionType: String): Response<Unit> =
        requestUnit { token -> socialApi.reactToPost(token, postId, ReactionRequest(authorProfileId, reactionType)) }

    /** Sets the reaction [reactionType] of the profile [authorProfileId] on the comment [commentId]. */
    suspend fun reactToComment(commentId: Long, authorProfileId: String, reactionType: String): Response<Unit> =
        requestUnit { token -> socialApi.reactToComment(token, commentId, ReactionRequest(authorProfileId, reactionType)) }

    /** Removes the reaction of the profile [authorProfileId] from the post [postId]. */
    suspend fun deletePostReaction(postId: Long, authorProfileId: String): Response<Unit> =
        requestUnit { token -> socialApi.deletePostReaction(token, postId, authorProfileId) }

    /** Answers with [status] the follow request that [followerProfileId] sent to the profile [profileId]. */
    suspend fun respondToFollowRequest(profileId: String, followerProfileId: String, status: FollowRequestStatus): Response<Unit> =
        requestUnit { token ->
            socialApi.respondToFollowRequest(token, profileId, followerProfileId, RespondFollowRequestRequest(status))
        }

    /** The profile [profileId] answers its invite to the group [groupId] with [status]. */
    suspend fun respondGroupInvite(groupId: Long, profileId: String, status: InviteResponseStatus): Response<Unit> =
        requestUnit { token -> socialApi.respondGroupInvite(token, groupId, profileId, InviteResponseRequest(status)) }

    /** The notification settings of the profile [profileId]: which social events notify it. */
    suspend fun getSocialNotificationSettings(profileId: String): Response<SocialNotificationSettingsResponse> =
        request { token -> socialApi.getProfileNotificationSettings(token, profileId) }

    /**
     * Changes the notification settings of the profile [profileId] that [body] sets; its null fields
     * are left out of the request and keep their value. Answers with the settings as they now stand.
     */
    suspend fun updateSocialNotificationSettings(
        profileId: String,
        body: SocialNotificationSettingsResponse,
    ): Response<SocialNotificationSettingsResponse> = request { token ->
        socialApi.updateNotificationSetting(token, profileId, Gson().toJsonTree(body).asJsonObject)
    }

    /** The signed-in user's session store, for FollowRepository.session (the group feed's profile loader). */
    val session: SessionStore get() = sessionStore

    /** Marks every notification of the signed-in profile as read (the feed's ClearBanner, ClearUnreadNotificationsLambda). */
    suspend fun markAllNotificationsAsRead(): Response<Unit> =
        when (val id = profileId()) {
            is Response.Success -> requestUnit { token -> socialApi.markAllNotificationsAsRead(token, id.data) }
            is Response.Error -> id
        }

    /**
     * Creates the user's social profile from [request] (CreateProfileUseCase). A local image
     * [photo] (a content or file uri) is uploaded first and named by its media id, as [createPost]
     * does; a remote address or none names no new photo. Answers the created profile.
     */
    suspend fun createProfileWithPhoto(request: CreateProfileRequest, photo: String?): Response<CreateProfileResponse> {
        var body = request
        if (!photo.isNullOrBlank() && photo != "null") {
            val uri = Uri.parse(photo)
            if (uri.scheme != "http" && uri.scheme != "https") {
                when (val upload = uploadImage(uri)) {
                    is Response.Success -> body = request.copy(photoMediaId = upload.data.mediaId)
                    is Response.Error -> return upload
                }
            }
        }
        return this.request { token -> socialApi.createProfile(token, body) }
    }

    /** The whole group [request] as an update of [groupId] ([updateGroup] with its fields). */
    override suspend fun updateGroup(groupId: Long, request: CreateGroupRequest, localPhoto: String?): Response<GroupResponse> =
        updateGroup(
            groupId,
            PatchGroupRequest(
                name = request.name,
                description = request.description,
                photoUrl = request.photoUrl,
                isPrivate = request.isPrivate,
                isWorldwide = request.isWorldwide,
                locationName = request.locationName,
                latitude = request.latitude,
                longitude = request.longitude,
            ),
            localPhoto,
        )

    /** Posts [score] of the day [date] to the leaderboard's scores. */
    override suspend fun userResponseLeaderboard(score: Int, date: String): Response<Unit> =
        requestUnit { token -> socialApi.updateLeaderboardScore(token, UpdateLeaderboardScoreRequest(score, date)) }

    /**
     * Patches the social profile of the user [userId] (its profile id looked up as [profileIdOf]
     * does) with [request]'s premium status, under the body keys ProfileApi.updateProfile uses for
     * the same endpoint; a [photoUrl] goes as "photo_url". Guess: the key of the status is "premium".
     */
    override suspend fun updateProfile(userId: String, request: PatchProfileRequest, photoUrl: String?): Response<ProfileResponse> {
        val profileId = when (val id = profileIdOf(userId)) {
            is Response.Success -> id.data
            is Response.Error -> return id
        }
        val body = JsonObject().apply {
            addProperty("premium", request.premium)
            photoUrl?.let { addProperty("photo_url", it) }
        }
        return this.request { token -> socialApi.updateProfile(token, profileId, body) }
    }

    companion object
}
