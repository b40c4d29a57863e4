package app.sync3

import android.content.Context
import android.graphics.Bitmap
import app.permission.UserSession
import app.tallaria.SendResultsFeedbackRequest
import app.helpers.AppHelper
import app.meal.MeasureUnit
import app.meal2.SessionStore
import app.core.CompositeDelegate
import app.migrations.AppPreferences
import app.format.SupportHelper
import app.models.ClockProvider
import app.notifications4.extractLetters
import app.imaging.writeBitmap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.EdibleToken
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.DraletoBelderiaResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveRegularItemService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/*
 * Meal photo scanning: the photo is saved and uploaded, the meal text is built from the recipe,
 * and the scan result is read back.
 */
class AuthRepository2 (
    val regularItemsServices: RegularItemsServices,
    val userSession: SessionStore,
    val dataStore: CompositeDelegate,
    val repetitiveRegularItemService: RepetitiveRegularItemService,
    val dataStore2: AppPreferences,
    val connectivityChecker: SupportHelper,
    val analytics: AnalyticsLogger,
    val cloudFunctionApi: CloudFunctionApi,
    val context: Context,
    val userServices: UserServices,
    val analyticsLogger: AnalyticsLogger,
    val mealsServices: MealsServices,
    val suggestionMealTimeManager: ClockProvider,
    val draletoAiApi: DraletoAIApi
) {

    /**
     * Returns the uploaded photo URL. The URL is written to the selected meal only when both the
     * meal id and the URL are non-blank; otherwise the upload still counts as success.
     */
    suspend fun scanAndStoreMealPhoto(
        bitmap: Bitmap,
        pictureUid: String,
        isPremium: Boolean,
        doesTakePhotoInQueu: Boolean,
        selectedMealId: String?,
    ): Response<String> {
        return try {
            // Obtener UID de usuario
            val uid = userSession.getCurrentUserId()
            // Configurar calidad de imagen de acuerdo a si es premium o no
            val imageQuality = if (isPremium) 100 else 95
            // Subir foto con reintentos en caso de error
            val imageUrlResult =
                uploadPhotoWithRetry(bitmap, pictureUid, uid, imageQuality)

            when (imageUrlResult) {
                is Response.Error -> {
                    // Re-wraps the upload failure so it matches the Response<String> return type.
                    return Response.Error(imageUrlResult.failure)
                }

                is Response.Success -> {
                    val imageUrl = imageUrlResult.data

                    // Verificar que imageUrl y selectedMealId no sean nulos ni blancos
                    if (!selectedMealId.isNullOrBlank() && !imageUrl.isBlank()) {
                        updatePictureUrlWithRetry(selectedMealId, imageUrl)
                    }

                    // Actualizar el estado global de la sesión del usuario con la URL
                    UserSession.resultsFeedbackRequest = UserSession.resultsFeedbackRequest?.copy(
                        message = imageUrl
                    ) ?: SendResultsFeedbackRequest(
                        time = "Belderia"
                    )

                    // Lanza la tarea en background para actualizar el perfil
                    if (doesTakePhotoInQueu) {
                        // Runs in a new scope that the caller does not wait for, so a profile sync
                        // failure never reaches this try/catch or changes the returned result.
                        CoroutineScope(Dispatchers.IO)
                            .launch { userSession.syncProfileSnapshotFromCloud() }
                    }

                    return Response.Success(imageUrl)
                }
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun improveMealFromPhoto(
            bitmap: Bitmap,
    recipe : Recipe,
    followSafeFoodFitness: String,
    mealType: Int?,
    ): Response<Any> {
        return try {
            val user = userSession.loadUserWithRelations().toUser()

            // The file name is fixed, so each call overwrites the previous cached photo. A null
            // cacheDir makes the !! throw, and the outer catch turns that into Response.Error.
            val imageFile = withContext(Dispatchers.IO) {
                context.cacheDir?.let { File(it, "temp_image.png") }
            }!!
            imageFile.writeBitmap(bitmap, Bitmap.CompressFormat.PNG)

            // A null preferences makes this !! throw before any request is built.
            System.out.println("MASSVOLUMENUNIT ${user.preferences!!.metricPreferences.massVolumeUnit}")
            val photoPart = MultipartBody.Part.createFormData(
                "photo", imageFile.name, imageFile.asRequestBody("image/*".toMediaType())
            )
            val languageRequestBody =
                user.databaseLanguage.lowercase().toRequestBody("text/plain".toMediaType())
            val countryRequestBody = user.country.toRequestBody("text/plain".toMediaType())
            val massVolumeUnitRequestBody = user.preferences!!.metricPreferences.massVolumeUnit.toRequestBody("text/plain".toMediaType())
            val mealNameRequestBody = recipe.name.toRequestBody("text/plain".toMediaType())
            val mealDescriptionRequestBody = followSafeFoodFitness.toRequestBody("text/plain".toMediaType())
            val subcollectionRequestBody = recipe.subcollection?.toRequestBody("text/plain".toMediaType())
            // This body holds the country name from AppHelper and is sent as countryName. The raw
            // country code in countryRequestBodyToRequest is sent as countryISOCode.
            val countryISOCodeRequestBody = AppHelper.getCountryName(context, user.language, user.country).toRequestBody("text/plain".toMediaType())
            val countryRequestBodyToRequest = user.country.toRequestBody("text/plain".toMediaType())


            // ---- fetch token ----
            try {
                // A failed or null token refresh is ignored, and the request goes out with
                // whatever token is already stored.
                val token = userServices.fetchOrUpdateAuthToken()
                if (token != null) dataStore2.firebaseTokenId = token
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // ---- building edibles ----
            val list = recipe.foods.map { food ->

                val servingName: String = if (food.selectedServing.validateIfItIsServingsDefault()) {
                    // For default servings, letters are pulled from the serving name, mapped to
                    // the English display unit, then stripped to letters again.
                    val extract = extractLetters(food.selectedServing.name)
                    val englishUnit = MeasureUnit.toDisplayUnit(extract, "EN")
                    extractLetters(englishUnit)
                } else food.selectedServing.servingNamesWithoutQuantity

                // An empty brand becomes null, which Gson leaves out of the JSON by default.
                EdibleToken(
                    name = food.name,
                    brand = food.brand.ifEmpty { null },
                    cookingState = food.cookingStateDraletoBelderia,
                    numberOfServings = food.selectedNumberOfServing,
                    serving = EdibleToken.Serving(
                        servingName = servingName,
                        quantity = EdibleToken.Quantity(
                            type = food.selectedServing.type,
                            value = if (food.selectedServing.quantityWihtoutNameValidatingNumber.isEmpty()) "1.0"
                            else food.selectedServing.quantityWihtoutNameValidatingNumber.toDoubleOrNull().toString()
                        ),
                        size = EdibleToken.Size(
                            size = food.selectedServing.size,
                            unit = food.selectedServing.unit
                        )
                    )
                )
            }

            // A null mealType is treated as 0. If building the meal text throws, the request falls
            // back to "breakfast".
            val selectedMealText = try {
                DraletoBelderiaResponse.fetchMealStringForDraletoBelderia(
                    mealType ?: 0
                ).toRequestBody("text/plain".toMediaType())
            } catch (e: Exception) {
                e.printStackTrace()
                "breakfast".toRequestBody("text/plain".toMediaType())
            }

            val edibleJson = Gson().toJson(list)
            val edibleJsonBody = edibleJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            println("===== FETCHING DRALETO GEASSSS ADJUST ====== \nREQUEST ${edibleJson}")

            // A null recipe subcollection makes the !! throw here, before the network call, and
            // the request ends as Response.Error.
            val response = draletoAiApi.scanPhotoImprove(
                bearer = "Bearer ${dataStore2.firebaseTokenId}",
                photo = photoPart,
                mealname = mealNameRequestBody,
                mealDescription = mealDescriptionRequestBody,
                subcollection = subcollectionRequestBody!!,
                edibles = edibleJsonBody,
                country = countryRequestBody,
                mealType = selectedMealText,
                language = languageRequestBody,
                massVolumeUnit = massVolumeUnitRequestBody,
                countryISOCode = countryRequestBodyToRequest,
                countryName =  countryISOCodeRequestBody
            )
            val httpResponse = response.raw()
            val body = response.body()

            // Success depends only on the HTTP status, so a 2xx with a null body still returns
            // Response.Success(null).
            if (httpResponse.isSuccessful) {
                try {
                    // The revision id is stored only if a feedback request already exists, because
                    // the ?.copy leaves a null request null.
                    val revisionId = httpResponse.headers["x-revision-id"]
                    // guardar en el singleton
                    UserSession.resultsFeedbackRequest = UserSession.resultsFeedbackRequest?.copy(tallariaVoiceAudioUrl = revisionId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                println("BODYAdjust ${body}")

                Response.Success(body)

            } else {
                val responseError = response.errorBody()
                println("REQUEST  : responseError ${responseError?.byteStream()?.bufferedReader()?.use { it.readText() }}")
                // Every non-2xx status maps to the same failure. The error body is read once, only
                // for the log.
                Response.Error(Failure.MealSuggestionsRecipesError)
            }
        } catch (e: Exception){
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }

}
