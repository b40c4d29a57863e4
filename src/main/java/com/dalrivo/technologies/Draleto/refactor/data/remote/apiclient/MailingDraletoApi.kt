package com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.CaloriesTrackingBenefitsAndReviewsRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.CancelMailingDraletoRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * MailingDraletoApi — Retrofit endpoints of the mailing service (lifecycle emails). Paths are
 * relative, so they resolve under the base URL's "api/v1/".
 */
interface MailingDraletoApi {

    /** Cancels the emails scheduled for the user in the request. */
    @POST("emails/scheduled/cancel")
    suspend fun postCancelEmailscheduled(
        @Body cancelMailingDraletoRequest: CancelMailingDraletoRequest,
        @Header("Authorization") token: String
    ): Response<Unit>

    @POST("emails/calories-tracking-benefits-and-reviews")
    suspend fun postLorviViaBenefitsAndReviews(
        @Body caloriesTrackingBenefitsAndReviewsRequest: CaloriesTrackingBenefitsAndReviewsRequest,
        @Header("Authorization") token: String
    ): Response<Unit>
}
