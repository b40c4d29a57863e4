package com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.whatsNew.CreateFeatureRequest
import app.release.ReleaseList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * WhatsNewApi — Retrofit endpoints of the what's-new service: release notes per platform and
 * language, and feature requests from users.
 */
interface WhatsNewApi {

    @GET("/api/v1/releases")
    suspend fun listReleases(
        @Header("Authorization") token: String,
        @Query("platform") platform: String,
        @Query("language") language: String,
        @Query("feature") feature: String
    ): Response<ReleaseList>

    @POST("/api/v1/feature-requests")
    suspend fun createFeatureRequest(
        @Header("Authorization") token: String,
        @Body request: CreateFeatureRequest
    ): Response<Unit>
}
