package com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.insights.ObriLorSummaryRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.insights.ObriLorSummaryResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.AttachmentSessionResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ChatMessageListResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CoachSettings
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ConfirmationWithRepliesResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateMessageRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.GetAllChatsListResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.GetAttachmentJobIdResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse as Message
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.PathMessageRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateMemoryNoteRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.MemoryNotesResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateObriLor
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.UpdateCoachSettingsRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.UpdateMemoryNoteRequest
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * DraletoCoachApi — Retrofit endpoints of the AI coach: chats and their messages, confirmation of
 * proposed changes, attachments, daily insights (ObriLor), memory notes and coach settings.
 */
interface DraletoCoachApi {

    @POST("/api/v1/chats")
    suspend fun createChatAndReplyResponse(
        @Body body: CreateChatAndReplyRequest,
        @Header("Authorization") auth: String
    ): Response<CreateChatAndReplyResponse>

    /** The chats that changed since [startDate]. */
    @GET("/api/v1/chats")
    suspend fun fetchChats(
        @Header("Authorization") auth: String,
        @Query("startDate") startDate: String
    ): Response<GetAllChatsListResponse>

    @DELETE("/api/v1/chats/{idChat}")
    suspend fun deleteChatById(
        @Path("idChat") idChat: Long,
        @Header("Authorization") auth: String
    ): Response<Map<String, Any?>>

    @GET("/api/v1/chats/{chatId}/messages")
    suspend fun fetchAllMessageFromChat(
        @Path("chatId") chatId: Long,
        @Header("Authorization") auth: String,
        @Query("startDate") startDate: String
    ): Response<ChatMessageListResponse>

    /** Sends a message and answers with it and the coach's replies. */
    @POST("/api/v1/chats/{idChat}/messages")
    suspend fun createMessageAndGetReply(
        @Header("Authorization") auth: String,
        @Path("idChat") idChat: Long,
        @Body messageRequest: CreateMessageRequest
    ): Response<List<Message>>

    /** Edits a message and answers with the coach's new replies. */
    @PATCH("/api/v1/chats/{idChat}/messages/{idMessage}")
    suspend fun patchMessageAndGetReply(
        @Header("Authorization") auth: String,
        @Path("idChat") idChat: Long,
        @Path("idMessage") idMessage: Long,
        @Body pathMessageRequest: PathMessageRequest
    ): Response<List<Message>>

    /** Confirms the change that a coach message proposed. */
    @POST("/api/v1/chats/{idChat}/messages/{idMessage}/confirm")
    suspend fun updateConfirmMessage(
        @Header("Authorization") auth: String,
        @Path("idChat") idChat: Long,
        @Path("idMessage") idMessage: Long
    ): Response<ConfirmationWithRepliesResponse>

    @GET("/api/v1/messages/{idMessage}/job")
    suspend fun fetchJobId(
        @Header("Authorization") auth: String,
        @Path("idMessage") idMessage: Long
    ): Response<GetAttachmentJobIdResponse>

    /** A signed upload slot for attachments. */
    @POST("/api/v1/attachments/sessions")
    suspend fun createAttachmentSession(
        @Header("Authorization") auth: String
    ): Response<AttachmentSessionResponse>

    /** Puts a file to the signed [url] of an attachment session. */
    @PUT
    suspend fun uploadFile(
        @Url url: String,
        @Body requestBody: RequestBody,
        @Header("Content-Type") contentType: String
    ): Response<Unit>

    @POST("/api/v1/insights/day")
    suspend fun createDayInsights(
        @Header("Authorization") auth: String,
        @Body dayInsights: CreateObriLor
    ): Response<CreateChatAndReplyResponse>

    @POST("/api/v1/insights/day/summary")
    suspend fun insightsDaySummary(
        @Header("Authorization") auth: String,
        @Body dayInsightsSummaryRequest: ObriLorSummaryRequest
    ): Response<ObriLorSummaryResponse>

    @GET("/api/v1/settings")
    suspend fun fetchCoachSettings(
        @Header("Authorization") authorization: String
    ): Response<CoachSettings>

    @PATCH("/api/v1/settings")
    suspend fun updateCoachSettings(
        @Header("Authorization") authorization: String,
        @Body body: UpdateCoachSettingsRequest
    ): Response<CoachSettings>

    @GET("/api/v1/memory-notes")
    suspend fun fetchMemoryNotes(
        @Header("Authorization") auth: String
    ): Response<MemoryNotesResponse>

    @POST("/api/v1/memory-notes")
    suspend fun createMemoryNote(
        @Header("Authorization") auth: String,
        @Body body: CreateMemoryNoteRequest
    ): Response<MemoryNotesResponse>

    @PATCH("/api/v1/memory-notes/{memoryNoteId}")
    suspend fun updateMemoryNote(
        @Header("Authorization") auth: String,
        @Path("memoryNoteId") memoryNoteId: Long,
        @Body body: UpdateMemoryNoteRequest
    ): Response<MemoryNotesResponse>

    @DELETE("/api/v1/memory-notes/{memoryNoteId}")
    suspend fun deleteMemoryNote(
        @Header("Authorization") auth: String,
        @Path("memoryNoteId") memoryNoteId: Long
    ): Response<Unit>
}
