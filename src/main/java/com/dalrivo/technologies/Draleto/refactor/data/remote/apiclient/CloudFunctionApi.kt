package com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ObvaBexSolverRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ObvaBexSolverResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RequestPDF
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RequestShoppingListPDF
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.purchase.UpgradeStripeFamilyRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateStripeSessionRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateStripeSessionResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UpgradeSubscriptionResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserProviderResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * CloudFunctionApi — Retrofit endpoints of the HTTP cloud functions: sign-in providers of an
 * email, Stripe checkout and subscription changes, PDF exports and the shared-plan solver.
 */
interface CloudFunctionApi {

    @GET("findUserProvidersByEmail")
    suspend fun findUserProvidersByEmail(
        @Query("email") email: String
    ): Response<UserProviderResponse>

    @POST("createStripeSession")
    suspend fun createStripeSession(
        @Body createStripeSessionRequest: CreateStripeSessionRequest,
        @Header("Authorization") token: String
    ): Response<CreateStripeSessionResponse>

    @POST("upgradeStripeFamily")
    suspend fun upgradeStripeFamily(
        @Body upgradeStripeFamilyRequest: UpgradeStripeFamilyRequest,
        @Header("Authorization") token: String
    ): Response<UpgradeSubscriptionResponse>

    /** Answers 204 when the subscription was cancelled. */
    @POST("cancelStripeSubscription")
    suspend fun cancelStripeSubscription(
        @Header("Authorization") token: String
    ): Response<Unit>

    /** Answers 204 when the subscription was reactivated. */
    @POST("reactivateStripeSubscription")
    suspend fun reactivateStripeSubscription(
        @Header("Authorization") token: String
    ): Response<Unit>

    /** The PDF of the shopping list; [apiKey] is the key the export function expects. */
    @POST("exportShoppingListPDF")
    suspend fun fetchExportShoppingListPDF(
        @Body request: RequestShoppingListPDF,
        @Header("Authorization") token: String,
        @Header("x-api-key") apiKey: String
    ): Response<ResponseBody>

    /** The PDF of the plan of a date range; [apiKey] as in fetchExportShoppingListPDF. */
    @POST("exportPlanPDF")
    suspend fun fetchExportPlanPDF(
        @Body request: RequestPDF,
        @Header("Authorization") token: String,
        @Header("x-api-key") apiKey: String
    ): Response<ResponseBody>

    @POST("obvaBexSolver")
    suspend fun fetchObvaBexSolver(
        @Body obvaBexRequest: ObvaBexSolverRequest
    ): Response<ObvaBexSolverResponse>
}
