package com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ElasticSearchRecipeResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipeSearchEngineRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * ElascticSearchTestApi — Retrofit endpoint of the recipe search engine.
 */
interface ElascticSearchTestApi {

    @POST("/api/v1/recipes/search")
    suspend fun fetchRecipeSearch(
        @Body body: RecipeSearchEngineRequest,
        @Header("Authorization") token: String
    ): Response<ElasticSearchRecipeResponse>
}
