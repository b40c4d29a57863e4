package com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.InsertNewFamilyMemberRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.PriveRiaRemote
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * PriveRiaApi — Retrofit endpoints of the memberships service: the family plan (PriveRia), its
 * members and its subscription.
 */
interface PriveRiaApi {

    @POST("/api/v1/families")
    suspend fun createPriveRia(
        @Header("Authorization") authorization: String,
        @Body createPriveRiaRequest: CreatePriveRiaRequest
    ): Response<PriveRiaRemote>

    @DELETE("/api/v1/families/{priveRiaId}")
    suspend fun deleteFamily(
        @Header("Authorization") authorization: String,
        @Path("priveRiaId") priveRiaId: Int
    ): Response<Unit>

    @DELETE("/api/v1/families/{priveRiaId}/members/{memberId}")
    suspend fun deleteFamilyMember(
        @Header("Authorization") authorization: String,
        @Path("priveRiaId") priveRiaId: Int,
        @Path("memberId") memberId: Int
    ): Response<Unit>

    /** What an invite shows before joining: the plan and its host. */
    @GET("/api/v1/families/{priveRiaId}/metadata")
    suspend fun fetchPriveRiaMetadata(
        @Header("Authorization") authorization: String,
        @Path("priveRiaId") priveRiaId: Int,
        @Query("inviteCode") inviteCode: String
    ): Response<CreatePriveRiaMetadataResponse>

    /** The family plan that [userId] hosts or belongs to. */
    @GET("/api/v1/users/{userId}/family")
    suspend fun fetchFamilySubscription(
        @Header("Authorization") authorization: String,
        @Path("userId") userId: String
    ): Response<PriveRiaRemote>

    @GET("/api/v1/users/{userId}/family/subscription")
    suspend fun fetchSubscription(
        @Header("Authorization") authorization: String,
        @Path("userId") userId: String
    ): Response<SubscriptionDraletoDataResponse>

    @POST("/api/v1/families/{priveRiaId}/members")
    suspend fun insertNewMember(
        @Header("Authorization") authorization: String,
        @Body insertNewFamilyMemberRequest: InsertNewFamilyMemberRequest,
        @Path("priveRiaId") priveRiaId: Int
    ): Response<PriveRiaRemote>
}
