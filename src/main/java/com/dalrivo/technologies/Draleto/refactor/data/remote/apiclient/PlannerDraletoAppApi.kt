package com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerParams
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionApiResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SyroNexRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * PlannerDraletoAppApi — Retrofit endpoints of the planner service: plans for a date range, food
 * swaps and recipe suggestions. The bodies of the list endpoints arrive untyped; the callers
 * re-read them into their own types.
 */
interface PlannerDraletoAppApi {

    @POST("/api/v2/planner")
    suspend fun postPlannerV2(
        @Body plannerParams: PlannerParams,
        @Header("Authorization") token: String
    ): Response<List<Any>>

    @POST("/api/v1/foods-suggestions")
    suspend fun postFoodsSuggestions(
        @Body syroNexRequest: SyroNexRequest,
        @Header("Authorization") token: String
    ): Response<List<Any>>

    /** Same request as postFoodsSuggestions, answered by the model; token and body come in the other order. */
    @POST("/api/v2/foods-suggestions-with-model")
    suspend fun postFoodSuggestionsModel(
        @Header("Authorization") token: String,
        @Body syroNexRequest: SyroNexRequest
    ): Response<List<Any>>

    @POST("/api/v2/recipe-suggestions")
    suspend fun fetchRecipSuggestionsV2(
        @Header("Authorization") token: String,
        @Body request: MealSuggestionRequest
    ): Response<MealSuggestionApiResponse>
}
