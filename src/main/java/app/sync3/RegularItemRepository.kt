/*
 * Turns a meal-replacement request into planner meals for one daily record and stores or syncs the
 * user's repetitive regular items. fetchMealReplacements first loads the session user, refreshes
 * the stored auth token, then calls the meals service. It logs analytics events for the outcome
 * and wraps each returned food group in a new Meal. Every failure ends as a Response.Error, except
 * coroutine cancellation, which is rethrown. The two repetitive-item methods are independent: one
 * writes to local storage through the composite delegate, the other writes remotely for the
 * current session user.
 */
package app.sync3

import android.content.Context
import android.util.Log
import app.core.CompositeDelegate
import app.format.SupportHelper
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.dailyrecord3.DailyRecordRepository
import app.models.ClockProvider
import app.notifications4.RecipeNameFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveRegularItemService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SyroNexRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RechangeFoodResponse
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import org.json.JSONObject

/**
 * Dependencies come from injection; only the session store, services, preferences, delegate,
 * context, analytics logger and auth service are used by the methods below.
 */
class RegularItemRepository @Inject constructor(
    val api: RegularItemsServices,
    val sessionStore: SessionStore,
    val supportHelper: SupportHelper,
    val repetitiveRegularItemService: RepetitiveRegularItemService,
    val appPreferences: AppPreferences,
    val compositeDelegate: CompositeDelegate,
    val dailyRecordRepository: DailyRecordRepository,
    val appContext: Context,
    val firebaseAuthRepository: UserServices,
    val analyticsLogger: AnalyticsLogger,
    val secondaryAnalyticsLogger: AnalyticsLogger,
    val mealsServices: MealsServices,
    val clockProvider: ClockProvider,
    val draletoAIApi: DraletoAIApi
) {
    // Requests meal replacements, logs each step and builds the planner meals from the response.
    suspend fun fetchMealReplacements(
        body: SyroNexRequest,
        dailyRecord: DailyRecord,
        meal: Meal
    ): Response<RechangeFoodResponse> {

        return try {
            val map = body.toHashMap()

            // The user is loaded once and reused for the service call, each created Meal and the
            // formatter's country and language; if loading throws, the outer catch returns
            // Response.Error.
            val user: User = sessionStore.loadUserWithRelations().toUser()

            // The JSON is built only for the debug log; the service receives the request object
            // itself.
            val json = JSONObject(map).toString()

            Log.d("MUSASHI_REQUEST", json)

            // A failed token refresh is printed and ignored, so the replacement request still goes
            // out with whatever token is already stored.
            try {
                firebaseAuthRepository.fetchOrUpdateAuthToken()?.let { token ->
                    appPreferences.setFirebaseTokenId(token)
                }
            } catch (e: Exception) { e.printStackTrace() }

            analyticsLogger.logMealReplacement("mealReplacementIntent", "", "simpleFoods")
            // V3 events are sent alongside the legacy ones
            val logV3Events = true

            val response = mealsServices.fetchFoodMealReplacementsGenerationType(
                body, user
            )
            // The Success branch only logs analytics, and meal building continues below it; the
            // Error branch leaves the method early with the service's failure.
            when (response) {
                is Response.Success -> {
                    val result = response.data

                    // An empty result is not turned into an error: it is reported and logged as a
                    // failure, but the method still returns Success with an empty meal list.
                    if(result.plannerFoods.isEmpty()){
                        try {
                            // The custom keys are set before recordException so the non-fatal
                            // report carries both the request map and the response text.
                            FirebaseCrashlytics.getInstance().setCustomKey("JSON_REQUEST", map.toString())
                            FirebaseCrashlytics.getInstance().setCustomKey("JSON_RESPONSE", result.toString())
                            FirebaseCrashlytics.getInstance().recordException( Failure.MealSuggestionsRecipesError)
                        } catch (e: Exception) { e.printStackTrace() }
                        analyticsLogger.logMealReplacement("mealReplacementFail", "", "simpleFoods")
                        if (logV3Events) {
                            analyticsLogger.logMealReplacement("mealReplacementIntentV3", "", "simpleFoods")
                            analyticsLogger.logMealReplacement("mealReplacementFailV3", "returnsEmpty", "simpleFoods")
                        }
                    } else {
                        analyticsLogger.logMealReplacement("mealReplacementSuccess", "", "simpleFoods")
                        if (logV3Events) {
                            analyticsLogger.logMealReplacement("mealReplacementIntentV3", "", "simpleFoods")
                            analyticsLogger.logMealReplacement("mealReplacementSuccessV3", "", "simpleFoods")
                        }
                    }
                }

                is Response.Error -> {
                    // In this branch the events use the failure's text and the "recipes" category,
                    // unlike the Success branch.
                    if (logV3Events) {
                        analyticsLogger.logMealReplacement("mealReplacementIntentV3", response.failure.toString(), "recipes")
                        analyticsLogger.logMealReplacement("mealReplacementFailV3", "returnsEmpty", "recipes")
                    }
                    Log.e("MUSASHI_REQUEST_FAIL", "fail", response.failure)
                    return Response.Error(response.failure)
                }
            }
            // Reached only when the service returned Success, because the Error branch returns
            // above.
            val result = response.data

            Log.d("MUSASHI_REQUEST_2", result.toString())

            // One formatter is shared by every meal built in the loop below.
            val formatter = RecipeNameFormatter(
                appContext,
                user.country,
                user.databaseLanguage
            )
            val plannerMeals = mutableListOf<Meal>()
            // Each food group becomes its own Meal for the given daily record and meal type. A
            // group that throws is reported to Crashlytics and skipped, so with three groups where
            // the second fails, two meals are returned.
            result.plannerFoods.forEach { plannerFoods ->
                try {
                    // Crear un "Meal" (template para nuestro modelo)
                    val plannerMeal = Meal.createMeal(
                        dailyRecord,
                        meal.mealTypeModel.id,
                        user,
                        appContext
                    )

                    // Agregar todos los alimentos de este grupo al mismo meal
                    plannerMeal.addMealItems(plannerFoods)
                    // Runs after addMealItems, so the planner settings are applied to a meal that
                    // already holds its foods.
                    plannerMeal.setPlannerFoodSetting(user, dailyRecord, formatter)

                    plannerMeals.add(plannerMeal)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }

            }

            Response.Success(
                RechangeFoodResponse(
                    plannerMeals
                )
            )

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("ERROR", "fail", e)
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e);
            Response.Error(e)
        }
    }

    /**
     * Stores [items] on the device (the repetitive regular items table); a failure is only
     * printed, as in AuthRepository2.saveRepetitiveItems, which does the same for its callers.
     */
    fun saveRepetitiveItems(items: List<RepetitiveRegularItem>) {
        try {
            // Each remote item is converted to its local model before insertion; if the insert
            // throws, nothing reports the failure to the caller.
            compositeDelegate.insertRepetitiveRegularItems(items.map { it.toRepetitiveRegularItemModel() })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Writes [item] into its document of the user's repetitive items (merged); failures are only printed. */
    suspend fun updateRepetitiveItem(item: RepetitiveRegularItem) {
        try {
            // The user ID is read from the session store on every call, and the item's uid selects
            // the document to write.
            repetitiveRegularItemService.updateRepetitiveRegularItem(
                sessionStore.loadUserWithRelations().toUser().userID, item.uid, item.fetchHashMapForFirebase())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * The request as the replacement log and crash keys show it (fetchMealReplacements): one entry per
 * property, under the property's name, as MealSuggestionRequest.toHashMap does for recipes.
 */
private fun SyroNexRequest.toHashMap(): HashMap<String, Any?> = hashMapOf(
    "country" to country,
    "language" to language,
    "dietType" to dietType,
    "mealName" to mealName,
    "minCalories" to minCalories,
    "maxCalories" to maxCalories,
    "targetCalories" to targetCalories,
    "targetProteins" to targetProteins,
    "targetCarbs" to targetCarbs,
    "targetFats" to targetFats,
    "selectedFoods" to selectedFoods,
    "includeAllFoods" to includeAllFoods,
    "userID" to userID,
)
