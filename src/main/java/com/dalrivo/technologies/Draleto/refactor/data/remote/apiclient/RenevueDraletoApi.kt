package com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PurchaseRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * RenevueDraletoApi — Retrofit endpoint of the revenue service, which records each purchase of a
 * user.
 */
interface RenevueDraletoApi {

    @POST("/api/v1/users/{userId}/purchases")
    suspend fun postPurchase(
        @Header("Authorization") token: String,
        @Path("userId") userId: String,
        @Body body: PurchaseRequest
    ): Response<Unit>
}
