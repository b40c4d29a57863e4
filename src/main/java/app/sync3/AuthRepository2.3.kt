package app.sync3

import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.PlannerDraletoAppApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveRegularItemService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.core.CompositeDelegate
import java.util.UUID
import javax.inject.Inject
import kotlin.io.use
import app.migrations.AppPreferences
import app.meal2.SessionStore
import app.format.SupportHelper
import tracking.AnalyticsTracker

class AuthRepository2 @Inject constructor(
    val regularItemsServices: RegularItemsServices,
    val userSession: SessionStore,
    val dataStore: CompositeDelegate,
    val repetitiveRegularItemService: RepetitiveRegularItemService,
    val dataStore2: AppPreferences,
    val connectivityChecker: SupportHelper,
    val analytics: AnalyticsLogger,
    val cloudFunctionApi: CloudFunctionApi,
    val plannerApi: PlannerDraletoAppApi,
    val userServices: UserServices,
    val analyticsLogger: AnalyticsLogger,
    val mealsServices: MealsServices,
    val analyticsLogger2: AnalyticsTracker,
    private val clockProvider: ClockProvider,
){
    /**
     * Returns Success with the converted recipes, or Error for no connectivity, a null response
     * (reported as a timeout), a non-success status, or any exception thrown along the way.
     */
    suspend fun fetchMealSuggestions(request: MealSuggestionRequest): Response<MealSuggestionResponse> {
        return try {
            Log.d("MEAL_SUGGESTIONS_REQ", request.toString())
            val userMain = userSession.getUserEntity().toUser()

            if (connectivityChecker.isInternetAvailable().not()){
                analytics.getEventLogger().logEvent(Bundle(), "${"recipe_suggestion"}_nointernet")
                return Response.Error(Failure.NoInternetConnection())
            }

            // A failed token refresh is only logged; the stored token is used instead.
            try {
                val auth = userServices.fetchOrUpdateAuthToken()
                if (auth != null) dataStore2.saveAuthToken(auth)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The token is read after the refresh attempt, so a refreshed token is used when one
            // was saved.
            val response = plannerApi.fetchRecipSuggestionsV2("Bearer ${dataStore2.getAuthToken()}", request)

            if (response == null){
                analytics.getEventLogger().logEvent(Bundle(), "${"recipe_suggestion"}_timeout")
                return Response.Error(Failure.TimeOutError())
            }

            if (response.raw.isSuccessful){
                val r = response.body
                // The stored experiment version changes only when this header is present;
                // otherwise the previous value is kept.
                val expVersion =  response.raw.headers["x-experiment-version"]
                expVersion?.let {
                    Log.d("MEAL_SUGGESTIONS_REQ", "expVersion $it")
                    dataStore2.prefs.edit { putString("expVersion", it).apply() }
                }
                val r2 = arrayListOf<Recipe>()
                r?.recipes?.  forEach {

                    // Each recipe is converted on its own, so one that fails is reported and
                    // dropped while the rest are still returned.
                    try {
                        val recipe = it.toRecipe(true).also {
                            // A fresh random id is assigned on every fetch, so the same recipe
                            // returned twice gets different ids.
                            it.uniqueID = UUID.randomUUID().toString()
                            it.fetchListServingFromGeneralSearchV3(userMain, true)

                       for ( food in it.foods){
                           food.fetchListServingIngredientsPlanner(userMain)
                       }
                        }
                        r2.add(recipe)
                    }catch (e:Exception){
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }

                }

                // The total is taken from the body, not from how many recipes survived conversion.
                // A missing body or missing fields give false, 0 or empty lists, so a null body
                // still yields Success.
                val response = MealSuggestionResponse(
                    shouldResetRecommendedObjectIds = r?.shouldResetRecommendedObjectIds?:false,
                    total = r?.total?:0,
                    canLoadMoreRecipes = r?.canLoadMoreRecipes?:false,
                    recipes =  r2,
                    nonOptimizableObjectIds = r?.nonOptimizableObjectIds?:listOf(),
                    shouldForceExtendedRangeQuery = r?.shouldForceExtendedRangeQuery?:false
                )
println("brandresutls $response")
                 Response.Success(response)

            }else{
                // The error body is read fully and closed; with no body the failure carries an
                // empty message.
                val error = response.errorBody?.byteStream()?.bufferedReader()?.use { it.readText() }
                println("responseError $error")
                FirebaseCrashlytics.getInstance().setCustomKey("ERROR", error.toString())
                FirebaseCrashlytics.getInstance().recordException(Failure.MealSuggestionsRecipesError)
                return  Response.Error(Failure.FirebaseError(error?:""))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }
}
