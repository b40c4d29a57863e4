/*
 * Builds food suggestions for a meal on the rechange sheet. loadFoods reads the requested planner
 * foods, turns the calorie range into Doubles and hands over to suggestFoods. suggestFoods fetches
 * planner foods, writes their ids into every meal slot of the user from planRepository, builds a
 * SyroNexRequest and, only when connected, asks the API with a 15 second limit. The meals that
 * come back have their food names rewritten through RecipeNameFormatter. Each failure comes back
 * as a Response.Error rather than being thrown, including exceptions caught inside suggestFoods.
 */
package app.syronex

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.format.SupportHelper
import app.migrations.AppPreferences
import app.notifications4.RecipeNameFormatter
import app.notifications4.ViewExtensions
import app.core.ResponseFactory
import app.sync3.AuthRepository2
import app.sync3.DailyRecordRepository2
import app.sync3.MealRepository
import app.sync3.UserRepository2
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SyroNexRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RechangeFoodResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.withTimeoutOrNull

class SyroNexRepository @Inject constructor(
    private val planRepository: UserRepository2,
    private val suggestionApi: MealRepository,
    @ApplicationContext private val context: Context,
    sharedPreferencesDraleto: AppPreferences,
    private val draletoUtilsRefactor: SupportHelper,
    dailyRecordRepository: DailyRecordRepository2,
    private val foodApi: AuthRepository2

) {

    /**
     * Returns Response.Success holding a List of Meal, or Response.Error carrying a Failure.
     */
    suspend fun suggestFoods(
        meal: Meal,
        dailyRecord: DailyRecord,
        pendingFoods: List<PlannerFood>,
        pendingRange: ClosedFloatingPointRange<Double>,
        includeAll: Boolean
    ): Response<Any?> {
        try {
            // A null current user makes the non-null assertion throw, and the cast can throw too;
            // the catch below turns either into a response.
            val userData: User = ViewExtensions.deepCopySerializable(planRepository.getCurrentUser()!!) as User
            val before = Date()
            // A failed fetch does not stop the flow: it is recorded in Crashlytics and the request
            // goes on with an empty id list.
            val plannerFoodsFromApi: List<PlannerFood> = when (val plannerFoodsResponse = suggestionApi.fetchPlannerFoods(pendingFoods)) {
                is Response.Success -> {
                    plannerFoodsResponse.data.map{
                        ViewExtensions.deepCopySerializable(it) as PlannerFood
                    }
                }
                is Response.Error -> {
                    FirebaseCrashlytics.getInstance().recordException(Failure.PlannerFoods)
                    emptyList()
                }
            }
            val sinVegetales: List<PlannerFood> = plannerFoodsFromApi.filter { !it.hasVegetablesFirestoreID() }
            val sinFruit: List<PlannerFood> = sinVegetales.filter { !it.hasVegetablesFirestoreID() }
            // A food without a firestoreId is sent as "0", so ids a and null become ["a", "0"].
            val listFinal: List<String> = sinFruit.map { it.firestoreId ?: "0" }
            Log.d("FINAL_PLANNERFOODS_RECAHNGE_SIZE", listFinal.size.toString())

            // Each slot gets its own ArrayList, so the five fields never share one list object.
            userData.selectedPlannerFoodsBreakfast = ArrayList(listFinal)
            userData.selectedPlannerFoodsMidMorning = ArrayList(listFinal)
            userData.selectedPlannerFoodsLunch = ArrayList(listFinal)
            userData.selectedPlannerFoodsMidAfternoon = ArrayList(listFinal)
            userData.selectedPlannerFoodsDinner = ArrayList(listFinal)
            val recahngeFoodRequest: SyroNexRequest = SyroNexRequest.Companion.customBuilder(
                userData,
                meal,
                pendingRange,
                listFinal,
                includeAll
            )

            // Verificar conexión de internet
            if (!draletoUtilsRefactor.isConnectedViaKnownTransport()) {
                // The no-internet case returns before any request is built into a call, logging an
                // analytics event with an empty Bundle.
                FirebaseAnalytics.getInstance(context).logEvent(
                    "foods_suggestion_no_internet",
                    android.os.Bundle()
                )
                return Response.Error(Failure.NoInternetConnection())
            }
            // The limit is 15000 milliseconds; if the call has not finished by then,
            // withTimeoutOrNull gives null instead of throwing.
            val response: Response<RechangeFoodResponse>? = withTimeoutOrNull(15000) {
                foodApi.fetchFoodSuggestions(recahngeFoodRequest, dailyRecord, meal)
            }
            if (response == null) {
                FirebaseAnalytics.getInstance(context).logEvent(
                    "foods_suggestion_timeout",
                    android.os.Bundle()
                )
                return Response.Error(Failure.TimeOutError())
            }

            return when (response) {

                is Response.Success -> {
                  // Names are formatted for the user's country and database language.
                  val remoteRecahngeFoods: List<Meal> = response.data.meals
                    val formatter = RecipeNameFormatter(
                        context,
                        country = userData.country,
                        databaseLanguage = userData.databaseLanguage
                    )
                    // Foods are changed in place, so the list returned below carries the new
                    // names.
                    remoteRecahngeFoods.forEach { meal ->
                        meal.plannerFoods.forEach { plannerFood ->
                            plannerFood.tropicalizedName = formatter.tropicalize(plannerFood.name, false).toString()
                            // When the first formatting gives an empty string, formatting runs
                            // once more and that result is stored instead.
                            var displayName = plannerFood.tropicalizedName.toString()
                            if (displayName.isEmpty()) {
                                displayName = formatter.tropicalize(plannerFood.name, false).toString()
                                plannerFood.tropicalizedName = displayName
                            }
                            // After this step, name and tropicalizedName hold the same text.
                            plannerFood.name = displayName
                        }
                    }
                    Response.Success(remoteRecahngeFoods)
                }
                is Response.Error -> {
                    // The failure is wrapped again so the result fits the Response<Any?> return
                    // type.
                    Response.Error(response.failure)
                }
            }
        } catch (e: Exception) {
            // ResponseFactory.fromException receives the same exception as both of its arguments.
            return ResponseFactory.fromException(e, e)
        }

    }

    /**
     * The rechange sheet's food suggestions for [meal]: the planner foods of [plannerFoodIds] are read
     * from the local table and handed on to [suggestFoods] with the slider's [calorieRange] (kept as
     * Float by the sheet). Guess: [includeAll] is the sheet's bookmarks flag, as its caller passes it.
     */
    suspend fun loadFoods(
        meal: Meal,
        dailyRecord: DailyRecord,
        plannerFoodIds: List<String>,
        calorieRange: ClosedFloatingPointRange<*>,
        includeAll: Boolean
    ): Response<Any?> {
        // If the local lookup fails, its failure is returned and suggestFoods is never called.
        val pendingFoods: List<PlannerFood> = when (val foods = suggestionApi.getPlannerFoods(plannerFoodIds)) {
            is Response.Success -> foods.data
            is Response.Error -> return Response.Error(foods.failure)
        }
        // Both bounds must be Number, or the cast throws here, outside the try in suggestFoods;
        // for example 200f..650f becomes 200.0..650.0.
        val pendingRange = (calorieRange.start as Number).toDouble()..(calorieRange.endInclusive as Number).toDouble()
        return suggestFoods(meal, dailyRecord, pendingFoods, pendingRange, includeAll)
    }
}
