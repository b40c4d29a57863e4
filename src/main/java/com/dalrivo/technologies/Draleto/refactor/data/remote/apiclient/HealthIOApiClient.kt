package com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportCreateSessionDtoResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportUploadDataDtoRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportValidateUploadDtoRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.instacart.ShoppingListInstaCartRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListInstaCartResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * HealthIOApiClient — Retrofit endpoints of the health-io service: importing weights from other
 * apps (a session, its upload and its validation) and sending a shopping list to Instacart.
 */
interface HealthIOApiClient {

    /** A new import session and the signed URL that the CSV file is uploaded to. */
    @POST("/api/v1/users/{userId}/imports")
    suspend fun createImportSession(
        @Header("Authorization") authorization: String,
        @Path("userId") userId: String
    ): Response<ImportCreateSessionDtoResponse>

    @POST("/api/v1/users/{userId}/imports/weights")
    suspend fun uploadWeightEntries(
        @Header("Authorization") authorization: String,
        @Path("userId") userId: String,
        @Body request: ImportUploadDataDtoRequest
    ): Response<Unit>

    @POST("/api/v1/users/{userId}/imports/validate")
    suspend fun validateImportSession(
        @Header("Authorization") authorization: String,
        @Path("userId") userId: String,
        @Body request: ImportValidateUploadDtoRequest
    ): Response<Any>

    @POST("/api/v1/instacart/shopping-list")
    suspend fun exportShoppingListToInstaCart(
        @Header("Authorization") authorization: String,
        @Body shoppingCart: ShoppingListInstaCartRequest
    ): Response<ShoppingListInstaCartResponse>
}
