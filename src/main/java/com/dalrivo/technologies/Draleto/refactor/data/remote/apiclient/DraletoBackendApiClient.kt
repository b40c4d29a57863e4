package com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.fitiabackend.checkin.CreateCheckInRequestDTO
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.phases.CreatePhaseDTO
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.phases.PhaseDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * DraletoBackendApiClient — Retrofit endpoints of the backend service: check-ins and diet phases
 * of a user.
 */
interface DraletoBackendApiClient {

    @POST("/api/v1/users/{userId}/check-ins")
    suspend fun createCheckIn(
        @Header("Authorization") authorization: String,
        @Path("userId") userId: String,
        @Body createCheckInRequestDTO: CreateCheckInRequestDTO
    ): Response<Unit>

    /** Spelled as the callers spell it. */
    @POST("/api/v1/users/{userId}/phases")
    suspend fun craetePhase(
        @Header("Authorization") authorization: String,
        @Path("userId") userId: String,
        @Body body: CreatePhaseDTO
    ): Response<PhaseDTO>

    @DELETE("/api/v1/users/{userId}/phases/{phaseId}")
    suspend fun deletePhase(
        @Header("Authorization") authorization: String,
        @Path("userId") userId: String,
        @Path("phaseId") phaseId: String
    ): Response<PhaseDTO>

    @GET("/api/v1/users/{userId}/phases")
    suspend fun getAllPhases(
        @Header("Authorization") authorization: String,
        @Path("userId") userId: String
    ): Response<List<PhaseDTO>>
}
