package com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.DraletoBelderiaResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipeGeneratedByIA
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ScanPostRecipeApiResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ScanPostRecipeHtmlRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ScanPostRecipeRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.createWithAI.CreateWithAI
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaApiBody
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaVoiceResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaTextRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * DraletoAIApi — Retrofit endpoints of the AI service: meals from a photo (Belderia), from text
 * or voice (Tallaria), recipes from a post or web page, and foods created from a description.
 */
interface DraletoAIApi {

    @Multipart
    @POST("/api/v1/scan/photo")
    suspend fun scanPhoto(
        @Header("Authorization") token: String,
        @Part photo: MultipartBody.Part,
        @Part("language") language: RequestBody,
        @Part("massVolumeUnit") massVolumeUnit: RequestBody,
        @Part("mealType") mealType: RequestBody,
        @Part("country") country: RequestBody,
        @Part("nationality") nationality: RequestBody
    ): Response<DraletoBelderiaResponse>

    /** The photo scan again, corrected with the foods the user already confirmed ([edibles], JSON). */
    @Multipart
    @POST("/api/v1/scan/photo/improve")
    suspend fun scanPhotoImprove(
        @Header("Authorization") bearer: String,
        @Part photo: MultipartBody.Part,
        @Part("mealName") mealname: RequestBody,
        @Part("mealDescription") mealDescription: RequestBody,
        @Part("subcollection") subcollection: RequestBody,
        @Part("edibles") edibles: RequestBody,
        @Part("country") country: RequestBody,
        @Part("mealType") mealType: RequestBody,
        @Part("language") language: RequestBody,
        @Part("massVolumeUnit") massVolumeUnit: RequestBody,
        @Part("countryISOCode") countryISOCode: RequestBody,
        @Part("countryName") countryName: RequestBody
    ): Response<DraletoBelderiaResponse>

    @POST("/api/v1/scan/text")
    suspend fun scanText(
        @Header("Authorization") authorization: String,
        @Body body: TallariaTextRequest
    ): Response<TallariaApiBody>

    /** A voice note of what was eaten; the meal parts carry the foods already logged per meal (JSON). */
    @Multipart
    @POST("/api/v1/scan/voice")
    suspend fun scanVoice(
        @Header("Authorization") token: String,
        @Header("X-Request-Id") requestId: String,
        @Header("X-Install-Id") installId: String,
        @Header("X-Platform") platformHeader: String,
        @Part audio: MultipartBody.Part,
        @Part("databaseLanguage") databaseLanguage: RequestBody,
        @Part("country") country: RequestBody,
        @Part("platform") platform: RequestBody,
        @Part("focus") focus: RequestBody,
        @Part("breakfast") breakfast: RequestBody,
        @Part("midMorning") midMorning: RequestBody,
        @Part("lunch") lunch: RequestBody,
        @Part("midAfternoon") midAfternoon: RequestBody,
        @Part("dinner") dinner: RequestBody,
        @Part("massVolumeUnit") massVolumeUnit: RequestBody
    ): Response<TallariaVoiceResponse>

    @POST("/api/v1/scan/post")
    suspend fun scanPost(
        @Header("Authorization") token1: String,
        @Body data: ScanPostRecipeRequest
    ): Response<ScanPostRecipeApiResponse>

    @POST("/api/v1/scan/html")
    suspend fun scanHtml(
        @Header("Authorization") token1: String,
        @Body data: ScanPostRecipeHtmlRequest
    ): Response<ScanPostRecipeApiResponse>

    @POST("/api/v1/foods/create-with-ai")
    suspend fun createWithAI(
        @Header("Authorization") firebaseTokenID: String,
        @Body createWithAI: CreateWithAI
    ): Response<RecipeGeneratedByIA>
}
