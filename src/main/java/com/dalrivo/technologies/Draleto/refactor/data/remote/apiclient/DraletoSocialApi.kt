/*
 * Declares the social service's HTTP endpoints as Retrofit suspend functions, covering profiles,
 * posts, comments, reactions, notifications, chat, groups, leaderboards, follows, search and media
 * uploads. Retrofit builds the implementation from the annotations at runtime, so each method's
 * verb, path and parameter annotations form its whole contract with the server. An HTTP error
 * status does not throw: every method returns a Response wrapper, and callers must check
 * isSuccessful before reading the body, which is null on failure. Every method takes the
 * Authorization header value as its first argument and sends it unchanged, so the caller decides
 * the token's form. Every path starts with a slash, so Retrofit resolves it against the host root
 * of the base URL and drops any path part the base URL has.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient

import retrofit2.Response
import com.google.gson.JsonObject
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.AddProfileFcmTokenRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ChatOnlineStatusResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ChatUnreadStatusResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CommentResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CompleteMediaUploadResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateCommentRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateGroupRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateMediaUploadRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateMediaUploadResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreatePostRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateProfileRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateProfileResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.DeletePushTokenRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.FeedResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupAdminsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupInvitesResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupListResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupMembersResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRegularMembersResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupSearchRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.InviteRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.InviteResponseRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.LeaderboardPageResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.LeaderboardProfileSummaryResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.LeaveGroupRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ListCommentsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ListConversationsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ListMessagesResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ListPostsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.LocationSearchRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.LocationSearchResponseItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberUpdateRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MessageResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.NotificationsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PatchGroupRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PendingFollowRequestResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostViewsRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ProfileConnectionsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ProfileFcmTokenResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ProfileResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ReactionRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.RespondFollowRequestRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SearchProfileConnectionsRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SearchProfilesRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SearchRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SearchResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SendFollowRequestRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SendMessageRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SetTypingStatusRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SocialNotificationSettingsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SuggestedGroupsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SuggestedProfilesResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SyncMessagesResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.UnreadCountResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.UpdateLeaderboardScoreRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.UpdatePostRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.UpsertPushTokenRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.UsernameAvailabilityResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * DraletoSocialApi — Retrofit endpoints of the social service.
 */
interface DraletoSocialApi {

    /**
     * Looks up a profile by the owning user's id rather than by profile id. Retrofit URL-encodes
     * the userId value before placing it in the path, so a slash in it becomes %2F instead of a
     * new path segment.
     */
    @GET("/api/v1/profiles/by-user/{userId}/profile")
    suspend fun getProfileByUserId(
        @Header("Authorization") token: String,
        @Path("userId") userId: String
    ): Response<ProfileResponse>

    /**
     * Takes the profile id as a String, while group, post, comment and notification ids are Long
     * throughout this interface.
     */
    @GET("/api/v1/profiles/{id}")
    suspend fun getProfileById(
        @Header("Authorization") token: String,
        @Path("id") id: String
    ): Response<ProfileResponse>

    /**
     * limit and cursor default to null, and Retrofit leaves null query parameters out of the URL,
     * so a call with only token and profileId sends no paging at all. The cursor here is an Int,
     * while the post, comment, notification and message listings take a String cursor.
     */
    @GET("/api/v1/profiles/{id}/groups")
    suspend fun getUserGroups(
        @Header("Authorization") token: String,
        @Path("id") profileId: String,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: Int? = null
    ): Response<GroupListResponse>

    /**
     * Retrofit repeats a List query parameter once per element, so excludeIds = listOf(4, 9)
     * yields exclude_ids=4&exclude_ids=9. A null or empty list adds nothing to the URL.
     */
    @GET("/api/v1/groups/{id}/posts")
    suspend fun getGroupPosts(
        @Header("Authorization") token: String,
        @Path("id") id: Long,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: String? = null,
        @Query("exclude_ids") excludeIds: List<Long>? = null
    ): Response<ListPostsResponse>

    /**
     * Reads one group by its Long id.
     */
    @GET("/api/v1/groups/{id}")
    suspend fun getGroupById(
        @Header("Authorization") token: String,
        @Path("id") id: Long
    ): Response<GroupResponse>

    /**
     * The reaction details travel in ReactionRequest. The Unit response means only the status code
     * carries meaning.
     */
    @POST("/api/v1/posts/{id}/reactions")
    suspend fun reactToPost(
        @Header("Authorization") token: String,
        @Path("id") postId: Long,
        @Body body: ReactionRequest
    ): Response<Unit>

    /**
     * Removal sends no body. The reacting profile is named by the author_profile_id query
     * parameter, which is non-null here and has no default, so every call must supply it.
     */
    @DELETE("/api/v1/posts/{id}/reactions")
    suspend fun deletePostReaction(
        @Header("Authorization") token: String,
        @Path("id") postId: Long,
        @Query("author_profile_id") authorProfileId: String
    ): Response<Unit>

    /**
     * Reports post views in one request body rather than one call per post.
     */
    @POST("/api/v1/posts/views")
    suspend fun recordPostViews(
        @Header("Authorization") token: String,
        @Body body: PostViewsRequest
    ): Response<Unit>

    /**
     * Notifications are listed per profile, with an optional String cursor for paging.
     */
    @GET("/api/v1/profiles/{id}/notifications")
    suspend fun getNotifications(
        @Header("Authorization") token: String,
        @Path("id") profileId: String,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: String? = null
    ): Response<NotificationsResponse>

    /**
     * Single-notification actions address the notification by its Long id alone, with no profile
     * in the path.
     */
    @POST("/api/v1/notifications/{id}/read")
    suspend fun markNotificationAsRead(
        @Header("Authorization") token: String,
        @Path("id") notificationId: Long
    ): Response<Unit>

    /**
     * Deletes by notification id; the status code is the only result.
     */
    @DELETE("/api/v1/notifications/{id}")
    suspend fun deleteNotification(
        @Header("Authorization") token: String,
        @Path("id") notificationId: Long
    ): Response<Unit>

    /**
     * Bulk form of markNotificationAsRead, scoped to one profile through the path.
     */
    @POST("/api/v1/profiles/{id}/notifications/read-all")
    suspend fun markAllNotificationsAsRead(
        @Header("Authorization") token: String,
        @Path("id") profileId: String
    ): Response<Unit>

    /**
     * Fetches only the count, so a badge can be refreshed without paging the notification list.
     */
    @GET("/api/v1/profiles/{id}/notifications/unread-count")
    suspend fun getNotificationsUnreadCount(
        @Header("Authorization") token: String,
        @Path("id") profileId: String
    ): Response<UnreadCountResponse>

    /**
     * Takes no profile id, so the request itself names no owner; only the Authorization header
     * travels with it.
     */
    @GET("/api/v1/chats")
    suspend fun listChatConversations(
        @Header("Authorization") token: String
    ): Response<ListConversationsResponse>

    /**
     * Although this is a GET, the reply body is discarded as Unit, so only success or failure
     * reaches the caller.
     */
    @GET("/api/v1/chats/{conversation_id}")
    suspend fun openChatConversation(
        @Header("Authorization") token: String,
        @Path("conversation_id") conversationId: Long
    ): Response<Unit>

    /**
     * Pages messages by Long conversation id, with an optional String cursor.
     */
    @GET("/api/v1/chats/{conversation_id}/messages")
    suspend fun listConversationMessages(
        @Header("Authorization") token: String,
        @Path("conversation_id") conversationId: Long,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: String? = null
    ): Response<ListMessagesResponse>

    /**
     * Sending puts the recipient profile id in the path instead of a conversation id, so the
     * caller needs no conversation id to send. The created message comes back as MessageResponse.
     */
    @POST("/api/v1/chats/{profile_id}/messages")
    suspend fun sendChatMessage(
        @Header("Authorization") token: String,
        @Path("profile_id") profileId: String,
        @Body body: SendMessageRequest
    ): Response<MessageResponse>

    /**
     * Like listChatConversations, this call carries nothing but the Authorization header.
     */
    @GET("/api/v1/chats/unread")
    suspend fun getChatUnreadStatus(
        @Header("Authorization") token: String
    ): Response<ChatUnreadStatusResponse>

    /**
     * Queries the online status of one profile by its String id.
     */
    @GET("/api/v1/chats/{profile_id}/online")
    suspend fun getChatProfileOnlineStatus(
        @Header("Authorization") token: String,
        @Path("profile_id") profileId: String
    ): Response<ChatOnlineStatusResponse>

    /**
     * The typing state travels only in the body; neither a conversation nor a profile appears in
     * the path.
     */
    @POST("/api/v1/chats/typing")
    suspend fun setChatTypingStatus(
        @Header("Authorization") token: String,
        @Body body: SetTypingStatusRequest
    ): Response<Unit>

    /**
     * PUT makes this an upsert of the chat push token. The path prefix is /chat, not the /chats
     * used by the other chat endpoints, and it is separate from the profile fcm-tokens endpoints
     * further down.
     */
    @PUT("/api/v1/chat/push-token")
    suspend fun upsertChatPushToken(
        @Header("Authorization") token: String,
        @Body body: UpsertPushTokenRequest
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/chat/push-token", hasBody = true)
    suspend fun deleteChatPushToken(
        @Header("Authorization") token: String,
        @Body body: DeletePushTokenRequest
    ): Response<Unit>

    /**
     * afterId, afterTimestamp and limit are each sent only when non-null, in parameter order. For
     * example, afterId = 120, afterTimestamp = null and limit = 50 yield ?after_id=120&limit=50.
     * The server decides how the two after values combine when both are given.
     */
    @GET("/api/v1/chats/{conversation_id}/sync")
    suspend fun syncConversationMessages(
        @Header("Authorization") token: String,
        @Path("conversation_id") conversationId: Long,
        @Query("after_id") afterId: Long? = null,
        @Query("after_timestamp") afterTimestamp: String? = null,
        @Query("limit") limit: Int? = null
    ): Response<SyncMessagesResponse>

    /**
     * The username goes out as a query value that Retrofit URL-encodes, so spaces or symbols in it
     * do not break the URL.
     */
    @GET("/api/v1/profiles/check-username")
    suspend fun checkUsernameAvailability(
        @Header("Authorization") token: String,
        @Query("username") username: String
    ): Response<UsernameAvailabilityResponse>

    /**
     * The body type here is JsonObject, not a typed request model, so whatever fields it holds are
     * serialized as they are. The same applies to updateNotificationSetting below.
     */
    @PATCH("/api/v1/profiles/{id}")
    suspend fun updateProfile(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Body body: JsonObject
    ): Response<ProfileResponse>

    /**
     * The reply type is CreateProfileResponse, not the ProfileResponse returned by the read and
     * update calls.
     */
    @POST("/api/v1/profiles")
    suspend fun createProfile(
        @Header("Authorization") token: String,
        @Body body: CreateProfileRequest
    ): Response<CreateProfileResponse>

    /**
     * Deletes the profile addressed by its String id and returns only the status code.
     */
    @DELETE("/api/v1/profiles/{id}")
    suspend fun deleteProfile(
        @Header("Authorization") token: String,
        @Path("id") id: String
    ): Response<Unit>

    @GET("/api/v1/profiles/{profileId}/notifications/settings")
    suspend fun getProfileNotificationSettings(
        @Header("Authorization") token: String,
        @Path("profileId") profileId: String
    ): Response<SocialNotificationSettingsResponse>

    /**
     * Replies with SocialNotificationSettingsResponse, the same type
     * getProfileNotificationSettings returns, so callers can take the new state from the reply
     * instead of fetching it again.
     */
    @PATCH("/api/v1/profiles/{profileId}/notifications/settings")
    suspend fun updateNotificationSetting(
        @Header("Authorization") token: String,
        @Path("profileId") profileId: String,
        @Body body: JsonObject
    ): Response<SocialNotificationSettingsResponse>

    /**
     * Adds one token under the profile's fcm-tokens path and returns it as
     * ProfileFcmTokenResponse.
     */
    @POST("/api/v1/profiles/{profileId}/fcm-tokens")
    suspend fun addProfileFcmToken(
        @Header("Authorization") token: String,
        @Path("profileId") profileId: String,
        @Body body: AddProfileFcmTokenRequest
    ): Response<ProfileFcmTokenResponse>

    /**
     * Sends no body and no query, so the request names the profile's whole fcm-tokens path rather
     * than any single token.
     */
    @DELETE("/api/v1/profiles/{profileId}/fcm-tokens")
    suspend fun deleteProfileFcmTokens(
        @Header("Authorization") token: String,
        @Path("profileId") profileId: String
    ): Response<Unit>

    /**
     * The feed adds refresh and language to the usual paging. A Boolean is sent as the text true
     * or false, and null parameters are omitted, so getFeed(token, id) sends no query string at
     * all.
     */
    @GET("/api/v1/profiles/{id}/feed")
    suspend fun getFeed(
        @Header("Authorization") token: String,
        @Path("id") profileId: String,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: String? = null,
        @Query("refresh") refresh: Boolean? = null,
        @Query("language") language: String? = null
    ): Response<FeedResponse>

    /**
     * Lists one profile's posts with a String cursor and returns the same ListPostsResponse as
     * getGroupPosts.
     */
    @GET("/api/v1/profiles/{id}/posts")
    suspend fun getProfilePosts(
        @Header("Authorization") token: String,
        @Path("id") profileId: String,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: String? = null
    ): Response<ListPostsResponse>

    /**
     * Returns the created post as PostResponse.
     */
    @POST("/api/v1/posts")
    suspend fun createPost(
        @Header("Authorization") token: String,
        @Body body: CreatePostRequest
    ): Response<PostResponse>

    /**
     * Reads one post by its Long id.
     */
    @GET("/api/v1/posts/{id}")
    suspend fun getPostById(
        @Header("Authorization") token: String,
        @Path("id") id: Long
    ): Response<PostResponse>

    /**
     * Uses PUT with a typed UpdatePostRequest body, while updateProfile and updateGroup use PATCH.
     */
    @PUT("/api/v1/posts/{id}")
    suspend fun updatePost(
        @Header("Authorization") token: String,
        @Path("id") id: Long,
        @Body body: UpdatePostRequest
    ): Response<PostResponse>

    /**
     * deletedByProfileId is optional and omitted when null, so one method covers deletes with or
     * without naming the deleting profile.
     */
    @DELETE("/api/v1/posts/{id}")
    suspend fun deletePost(
        @Header("Authorization") token: String,
        @Path("id") id: Long,
        @Query("deleted_by_profile_id") deletedByProfileId: String? = null
    ): Response<Unit>

    /**
     * Mirrors reactToPost for comments and reuses the same ReactionRequest body.
     */
    @POST("/api/v1/comments/{id}/reactions")
    suspend fun reactToComment(
        @Header("Authorization") token: String,
        @Path("id") commentId: Long,
        @Body body: ReactionRequest
    ): Response<Unit>

    /**
     * As in deletePostReaction, the reacting profile goes in a required author_profile_id query
     * parameter.
     */
    @DELETE("/api/v1/comments/{id}/reactions")
    suspend fun deleteCommentReaction(
        @Header("Authorization") token: String,
        @Path("id") commentId: Long,
        @Query("author_profile_id") authorProfileId: String
    ): Response<Unit>

    /**
     * Comments are listed under their post id, with limit and a String cursor both optional.
     */
    @GET("/api/v1/posts/{id}/comments")
    suspend fun getPostComments(
        @Header("Authorization") token: String,
        @Path("id") postId: Long,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: String? = null
    ): Response<ListCommentsResponse>

    /**
     * The target post is given by the Long id in the path; the reply is the created
     * CommentResponse.
     */
    @POST("/api/v1/posts/{id}/comments")
    suspend fun createComment(
        @Header("Authorization") token: String,
        @Path("id") postId: Long,
        @Body body: CreateCommentRequest
    ): Response<CommentResponse>

    /**
     * Reads a single comment by its own id, without the post id.
     */
    @GET("/api/v1/comments/{id}")
    suspend fun getCommentById(
        @Header("Authorization") token: String,
        @Path("id") commentId: Long
    ): Response<CommentResponse>

    /**
     * Deletes a comment by its id alone; the status code is the only result.
     */
    @DELETE("/api/v1/comments/{id}")
    suspend fun deleteComment(
        @Header("Authorization") token: String,
        @Path("id") commentId: Long
    ): Response<Unit>

    /**
     * Search sends its criteria as a POST body rather than as query parameters, so the request
     * type defines the available filters.
     */
    @POST("/api/v1/search")
    suspend fun search(
        @Header("Authorization") token: String,
        @Body body: SearchRequest
    ): Response<SearchResponse>

    /**
     * The reply is a bare JSON array parsed into List<ProfileResponse>, with no wrapper object and
     * so no cursor field.
     */
    @POST("/api/v1/profiles/search")
    suspend fun searchProfiles(
        @Header("Authorization") token: String,
        @Body body: SearchProfilesRequest
    ): Response<List<ProfileResponse>>

    /**
     * Also replies with a bare array, of LocationSearchResponseItem.
     */
    @POST("/api/v1/locations/search")
    suspend fun searchLocations(
        @Header("Authorization") token: String,
        @Body body: LocationSearchRequest
    ): Response<List<LocationSearchResponseItem>>

    /**
     * page defaults to 0 rather than null, so leaving it out still sends page=0; only an explicit
     * null drops the parameter. For example, getGroupLeaderboard(token, 7, d) sends
     * group_id=7&date=<d>&page=0. date is a String passed unchanged, so its format must match what
     * the server expects.
     */
    @GET("/api/v1/leaderboard")
    suspend fun getGroupLeaderboard(
        @Header("Authorization") token: String,
        @Query("group_id") groupId: Long,
        @Query("date") date: String,
        @Query("page") page: Int? = 0
    ): Response<LeaderboardPageResponse>

    /**
     * All four query parameters are non-null with no defaults. year is an Int while month is a
     * String, so the month's format is up to the caller.
     */
    @GET("/api/v1/leaderboard/profile-summary")
    suspend fun getLeaderboardProfileSummary(
        @Header("Authorization") token: String,
        @Query("group_id") groupId: Long,
        @Query("profile_id") profileId: String,
        @Query("year") year: Int,
        @Query("month") month: String
    ): Response<LeaderboardProfileSummaryResponse>

    /**
     * The score travels in the body; no group or profile appears in the URL.
     */
    @POST("/api/v1/leaderboard/scores")
    suspend fun updateLeaderboardScore(
        @Header("Authorization") token: String,
        @Body body: UpdateLeaderboardScoreRequest
    ): Response<Unit>

    /**
     * Lists members with an Int cursor. Admins come from getGroupAdmins, a separate endpoint.
     */
    @GET("/api/v1/groups/{id}/members")
    suspend fun getGroupRegularMembers(
        @Header("Authorization") token: String,
        @Path("id") id: Long,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: Int? = null
    ): Response<GroupRegularMembersResponse>

    /**
     * The reply type is GroupMembersResponse, not the GroupRegularMembersResponse of the plain
     * member listing.
     */
    @POST("/api/v1/groups/{id}/members/search")
    suspend fun searchGroupMembers(
        @Header("Authorization") token: String,
        @Path("id") id: Long,
        @Body body: GroupSearchRequest
    ): Response<GroupMembersResponse>

    /**
     * Takes no limit or cursor parameters, unlike the member and invite listings.
     */
    @GET("/api/v1/groups/{id}/admins")
    suspend fun getGroupAdmins(
        @Header("Authorization") token: String,
        @Path("id") id: Long
    ): Response<GroupAdminsResponse>

    /**
     * Lists a group's invites with an Int cursor.
     */
    @GET("/api/v1/groups/{id}/invites")
    suspend fun getGroupInvites(
        @Header("Authorization") token: String,
        @Path("id") id: Long,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: Int? = null
    ): Response<GroupInvitesResponse>

    /**
     * Addresses one invite by the group id and the profile id in the path; the answer travels in
     * InviteResponseRequest.
     */
    @PUT("/api/v1/groups/{id}/invites/{profile_id}")
    suspend fun respondGroupInvite(
        @Header("Authorization") token: String,
        @Path("id") id: Long,
        @Path("profile_id") profileId: String,
        @Body body: InviteResponseRequest
    ): Response<Unit>

    /**
     * Posts to the same invites path that getGroupInvites reads, with InviteRequest carrying the
     * details.
     */
    @POST("/api/v1/groups/{id}/invites")
    suspend fun inviteToGroup(
        @Header("Authorization") token: String,
        @Path("id") id: Long,
        @Body body: InviteRequest
    ): Response<Unit>

    /**
     * searchMyGroups and searchGroups share GroupSearchRequest and GroupListResponse and differ
     * only in path, so the same request object can be sent to either.
     */
    @POST("/api/v1/groups/search/my-groups")
    suspend fun searchMyGroups(
        @Header("Authorization") token: String,
        @Body body: GroupSearchRequest
    ): Response<GroupListResponse>

    /**
     * Searches at /groups/search, without the my-groups segment used by searchMyGroups.
     */
    @POST("/api/v1/groups/search")
    suspend fun searchGroups(
        @Header("Authorization") token: String,
        @Body body: GroupSearchRequest
    ): Response<GroupListResponse>

    /**
     * latitude and longitude are non-null Doubles with no defaults, so every call must pass them.
     * Each is sent as its text form, so 51.5 becomes latitude=51.5, while limit and cursor stay
     * optional.
     */
    @GET("/api/v1/profiles/{id}/suggested-profiles")
    suspend fun getSuggestedProfiles(
        @Header("Authorization") token: String,
        @Path("id") profileId: String,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: Int? = null,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Response<SuggestedProfilesResponse>

    /**
     * Same query as getSuggestedProfiles plus a required countryCode string.
     */
    @GET("/api/v1/profiles/{id}/suggested-groups")
    suspend fun getSuggestedGroups(
        @Header("Authorization") token: String,
        @Path("id") profileId: String,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: Int? = null,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("country_code") countryCode: String
    ): Response<SuggestedGroupsResponse>

    /**
     * Lists a profile's followers with an Int cursor.
     */
    @GET("/api/v1/profiles/{id}/followers")
    suspend fun getProfileFollowers(
        @Header("Authorization") token: String,
        @Path("id") profileId: String,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: Int? = null
    ): Response<ProfileConnectionsResponse>

    /**
     * When excludeFromGroupId is set, it adds exclude_from_group_id to the query; when null, it is
     * omitted.
     */
    @GET("/api/v1/profiles/{id}/following")
    suspend fun getProfileFollowing(
        @Header("Authorization") token: String,
        @Path("id") profileId: String,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: Int? = null,
        @Query("exclude_from_group_id") excludeFromGroupId: Long? = null
    ): Response<ProfileConnectionsResponse>

    /**
     * Replies with a bare array and takes no paging parameters.
     */
    @GET("/api/v1/profiles/{id}/follow-requests")
    suspend fun getPendingFollowRequests(
        @Header("Authorization") token: String,
        @Path("id") profileId: String
    ): Response<List<PendingFollowRequestResponse>>

    /**
     * POST search over one profile's followers, with the criteria in the body.
     */
    @POST("/api/v1/profiles/{id}/followers/search")
    suspend fun searchProfileFollowers(
        @Header("Authorization") token: String,
        @Path("id") profileId: String,
        @Body body: SearchProfileConnectionsRequest
    ): Response<ProfileConnectionsResponse>

    /**
     * Combines a query parameter with a body, which Retrofit allows on a POST. As in
     * getProfileFollowing, exclude_from_group_id is omitted when null.
     */
    @POST("/api/v1/profiles/{id}/following/search")
    suspend fun searchProfileFollowing(
        @Header("Authorization") token: String,
        @Path("id") profileId: String,
        @Query("exclude_from_group_id") excludeFromGroupId: Long? = null,
        @Body body: SearchProfileConnectionsRequest
    ): Response<ProfileConnectionsResponse>

    /**
     * The target profile id goes in the path and the request details in SendFollowRequestRequest.
     */
    @POST("/api/v1/profiles/{id}/follow-requests")
    suspend fun followRequest(
        @Header("Authorization") token: String,
        @Path("id") profileId: String,
        @Body body: SendFollowRequestRequest
    ): Response<Unit>

    /**
     * Takes two path ids: id is the profile whose followers path holds follower_id. The decision
     * travels in RespondFollowRequestRequest.
     */
    @PUT("/api/v1/profiles/{id}/followers/{follower_id}")
    suspend fun respondToFollowRequest(
        @Header("Authorization") token: String,
        @Path("id") profileId: String,
        @Path("follower_id") followerProfileId: String,
        @Body body: RespondFollowRequestRequest
    ): Response<Unit>

    /**
     * Returns the created group as GroupResponse.
     */
    @POST("/api/v1/groups")
    suspend fun createGroup(
        @Header("Authorization") token: String,
        @Body body: CreateGroupRequest
    ): Response<GroupResponse>

    /**
     * Partial update through PATCH with a typed PatchGroupRequest, unlike the JsonObject body of
     * updateProfile.
     */
    @PATCH("/api/v1/groups/{id}")
    suspend fun updateGroup(
        @Header("Authorization") token: String,
        @Path("id") id: Long,
        @Body body: PatchGroupRequest
    ): Response<GroupResponse>

    /**
     * Deletes a group by its Long id; the status code is the only result.
     */
    @DELETE("/api/v1/groups/{id}")
    suspend fun deleteGroup(
        @Header("Authorization") token: String,
        @Path("id") id: Long
    ): Response<Unit>

    /**
     * Posts to the group's members path, the same path getGroupRegularMembers reads with GET.
     */
    @POST("/api/v1/groups/{id}/members")
    suspend fun joinGroupRequest(
        @Header("Authorization") token: String,
        @Path("id") id: Long,
        @Body body: MemberRequest
    ): Response<Unit>

    /**
     * Uses the same group and profile path pair that removeGroupMember uses with DELETE; the
     * change travels in MemberUpdateRequest.
     */
    @PUT("/api/v1/groups/{id}/members/{profile_id}")
    suspend fun updateGroupMember(
        @Header("Authorization") token: String,
        @Path("id") id: Long,
        @Path("profile_id") profileId: String,
        @Body body: MemberUpdateRequest
    ): Response<Unit>

    /**
     * Sends no body; the group id and profile id in the path are the whole request.
     */
    @DELETE("/api/v1/groups/{id}/members/{profile_id}")
    suspend fun removeGroupMember(
        @Header("Authorization") token: String,
        @Path("id") id: Long,
        @Path("profile_id") profileId: String
    ): Response<Unit>

    /**
     * Leaving uses its own /leave path with a LeaveGroupRequest body, rather than the DELETE of
     * removeGroupMember.
     */
    @POST("/api/v1/groups/{id}/leave")
    suspend fun leaveGroup(
        @Header("Authorization") token: String,
        @Path("id") id: Long,
        @Body body: LeaveGroupRequest
    ): Response<Unit>

    /**
     * Starts a media upload. Nothing in this interface links this call to completeMediaUpload, so
     * the caller must keep the id that it later passes there.
     */
    @POST("/api/v1/media/uploads")
    suspend fun createMediaUpload(
        @Header("Authorization") token: String,
        @Body body: CreateMediaUploadRequest
    ): Response<CreateMediaUploadResponse>

    /**
     * The media id here is a String path value, while post and group ids are Long.
     */
    @POST("/api/v1/media/uploads/{id}/complete")
    suspend fun completeMediaUpload(
        @Header("Authorization") token: String,
        @Path("id") mediaId: String
    ): Response<CompleteMediaUploadResponse>

    /**
     * Shares its path with respondToFollowRequest but uses DELETE with no body, so the same
     * profile and follower pair is removed rather than answered.
     */
    @DELETE("/api/v1/profiles/{id}/followers/{follower_id}")
    suspend fun unfollow(
        @Header("Authorization") token: String,
        @Path("id") profileId: String,
        @Path("follower_id") followerProfileId: String
    ): Response<Unit>
}
