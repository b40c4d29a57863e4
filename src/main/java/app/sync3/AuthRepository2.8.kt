package app.sync3

import app.crash.CrashReporter
import app.data.mapper.RecipeRepository
import app.format.SupportHelper
import app.meal2.SessionStore
import app.coroutines3.PreferenceStore
import app.models.ClockProvider
import app.user.UserDataDelegate
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.core.bases.ImportRecipeFailure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ScanPostRecipeHtmlRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ScanPostRecipeRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ScanPostRecipeResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveRegularItemService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import network.NetworkDiagnostics
import java.io.BufferedReader
import java.util.UUID

// Imports recipes from a pasted HTML page and from a URL, logging failures and network
// diagnostics along the way.
class AuthRepositoryImp2(
    val api: RegularItemsServices,
    private val session: SessionStore,
    private val repository: UserDataDelegate,
    private val repository2: RepetitiveRegularItemService,
    private val cacheDataStorage: PreferenceStore,
    private val helper: SupportHelper,
    private val cloudFuntionsApi: CloudFunctionApi,
    private val api3: UserServices,
    private val logger: AnalyticsLogger,
    private val logApi: LogServices,
    private val repository3: RecipeRepository,
    private val logNetwork2: NetworkDiagnostics,
    private val clock: ClockProvider,
    private val repository4: DraletoAIApi
) {
    suspend fun importRecipeFromHtml(html: String,url: String): Response<Recipe?> {
        try {
            val localUser = session.loadUserWithRelations().let { user ->
                user.toUser()
            }
            try {
                // A failed token refresh is only printed, never thrown. The request still goes out
                // with whatever token was cached earlier.
                val idToken = api3.fetchOrUpdateAuthToken()
                if (idToken != null) {
                    cacheDataStorage.setFirebaseTokenId(id = idToken)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            val country = localUser.country
            val language1 = localUser.databaseLanguage.lowercase()
            // Users without mass or volume preferences are sent as "metric".
            val massUnit = localUser.preferences?.metricPreferences?.massVolumeUnit ?: "metric"


            val requestBody = ScanPostRecipeHtmlRequest(
                country = country,
                language = language1,
                massUnit = massUnit,
                postUrl = url,
                toParse = html.trim().toString()
            )

            val scanMealsIdentificationResponse =
                repository4.scanHtml(
                    token1 = "Bearer ${cacheDataStorage.getFirebaseTokenId()}",
                    data = requestBody
                )

            // Handle the response
            if (scanMealsIdentificationResponse.response.isSuccessful) {
                val successResponse = scanMealsIdentificationResponse.data

                if (successResponse != null) {

                    val recipe = successResponse.recipe

                    if (recipe != null) {

                        val item = recipe.item

                        // Only the first converted item is kept. If it is not a Recipe, the cast
                        // yields null and the caller gets Success(null).
                        val tallariaItem1 =  item.convertSourceToTallariaMealItem(user = localUser, recipe , UUID.randomUUID().toString()).firstOrNull() as? Recipe
                        tallariaItem1?.foods?.forEach {
                            // Each food gets a fresh random ID on every call, so importing the
                            // same page twice never produces foods with matching IDs.
                            it.uniqueID = UUID.randomUUID().toString()
                        }

                       return Response.Success(tallariaItem1)


                    }

                }


                // A 2xx reply with no data or no recipe counts as success with a null recipe, not
                // as an error. Callers must treat null as "nothing found".
                return Response.Success(null)
            }

            // Reads and closes the error body. When there is none, errorBody is null and the key
            // is set to the text "null".
            val errorBody = scanMealsIdentificationResponse.errorBody?.byteStream()?.bufferedReader()?.use { reader: BufferedReader -> reader.readText() }
            CrashReporter.getInstance().setCustomKey("ERROR" , errorBody.toString())
            val networkInfo2 = logNetwork2.diagnose()
            CrashReporter.getInstance().setCustomKey("networkPerformance" , Gson().toJson(networkInfo2))
            // Only HTTP 500 maps to CustomInternalError. Every other non-2xx code becomes
            // MealSuggestionsRecipesError.
            return when(scanMealsIdentificationResponse.response.code){
                500 -> {
                    Response.Error(Failure.CustomInternalError)
                }
                else -> Response.Error(Failure.MealSuggestionsRecipesError)
            }
        } catch (e: Exception) {
            // Any exception, including one from loading the user, is logged with network
            // diagnostics and returned as an error, never rethrown.
            e.printStackTrace()
            val networkInfo2 = logNetwork2.diagnose()
            CrashReporter.getInstance().setCustomKey("networkPerformance" , Gson().toJson(networkInfo2))
            CrashReporter.getInstance().recordException(e)
            return Response.Error(e)
        }

    }

    suspend fun importRecipeFromUrl(postURL: String): Response<Recipe?> {
        try {
            val localUser = session.loadUserWithRelations().let { user ->
                user.toUser()
            }
            try {
                val idToken = api3.fetchOrUpdateAuthToken()
                if (idToken != null) {
                    cacheDataStorage.setFirebaseTokenId(id = idToken)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            val country = localUser.country
            val language1 = localUser.databaseLanguage.lowercase()
            val massUnit = localUser.preferences?.metricPreferences?.massVolumeUnit ?: "metric"


            val requestBody = ScanPostRecipeRequest(
                country = country,
                language = language1,
                massUnit = massUnit,
                postUrl = postURL.trim().toString()
            )

            val scanMealsIdentificationResponse =
                repository4.scanPost(
                    token1 = "Bearer ${cacheDataStorage.getFirebaseTokenId()}",
                    data = requestBody
                )

            // Handle the response
            if (scanMealsIdentificationResponse.response.isSuccessful) {
                val successResponse = scanMealsIdentificationResponse.data
                val apiResponse = if (successResponse != null) {
                    // The recipe is used only when the server sets success to true and includes a
                    // recipe. A recipe without success == true is ignored.
                    if (successResponse.success == true && successResponse.recipe != null) {
                        ScanPostRecipeResponse.Success(
                            recipe = successResponse.recipe
                        )
                    } else if (successResponse.error == "BLOCKED_BY_SITE") {
                        // A site block keeps the post URL, defaulting to an empty string, so the
                        // caller can report which link failed.
                        ScanPostRecipeResponse.Blocked(
                            postUrl = successResponse.postUrl ?: "",
                            error = successResponse.error
                        )
                    } else {
                       // Any other error string from a 2xx reply also ends as Success(null) rather
                       // than a failure.
                       return Response.Success(null)
                    }
                } else {
                   return Response.Success(null)
                }

                // apiResponse can only be Success or Blocked here, because every other case has
                // already returned.
                when(apiResponse){

                    is ScanPostRecipeResponse.Success -> {
                        val item = apiResponse.recipe.item

                        val tallariaItem1 =  item.convertSourceToTallariaMealItem(user = localUser, apiResponse.recipe , UUID.randomUUID().toString()).firstOrNull() as? Recipe
                        tallariaItem1?.foods?.forEach {
                            it.uniqueID = UUID.randomUUID().toString()
                        }

                        return Response.Success(tallariaItem1)
                    }
                    is ScanPostRecipeResponse.Blocked -> {

                      // Blocked sites surface as a dedicated ImportRecipeFailure carrying the post
                      // URL, separate from the generic HTTP-code failures below.
                      return (Response.Error(ImportRecipeFailure.BlockedBySite(apiResponse.postUrl)))
                    }
                }


            }



            val errorBody = scanMealsIdentificationResponse.errorBody?.byteStream()?.bufferedReader()?.use { reader: BufferedReader -> reader.readText() }
            CrashReporter.getInstance().setCustomKey("ERROR" , errorBody.toString())
            val networkInfo2 = logNetwork2.diagnose()
            CrashReporter.getInstance().setCustomKey("networkPerformance" , Gson().toJson(networkInfo2))
            return when(scanMealsIdentificationResponse.response.code){
                500 -> {
                    Response.Error(Failure.CustomInternalError)
                }
                else -> Response.Error(Failure.MealSuggestionsRecipesError)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            val networkInfo2 = logNetwork2.diagnose()
            CrashReporter.getInstance().setCustomKey("networkPerformance" , Gson().toJson(networkInfo2))
            CrashReporter.getInstance().recordException(e)
            return Response.Error(e)
        }
    }
}
