/*
 * Builds a recipe-planner request from the user's selected foods, country, language, macro
 * distribution and today's meal types, and returns the planner's integer result. The user's
 * selected foods are deduplicated in place first. Any failure on the way, including a non-success
 * record lookup or a non-numeric food ID, comes back as an error response.
 */
package app.diet.sync

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipePlannerRequest
import app.migrations.AppPreferences
import app.sync3.DailyRecordRepository2
import app.sync3.MealRepository
import java.util.Date

class RecipePlannerUseCase(
    private val planApi: MealRepository,
    private val recordRepository: DailyRecordRepository2,
    private val sharedPreferencesDraleto: AppPreferences,
    private val context: Context
) {
    suspend fun fetchRecipePlan(user: User): Response<Int> {
        try {
            // Changes the passed-in User itself, so the caller sees the deduplicated list
            // afterwards.
            val updatedSelectedPlannerFoods = user.selectedPlannerFoods.distinct()
            user.selectedPlannerFoods = ArrayList(updatedSelectedPlannerFoods as Collection<String>)
            val dailyRecord =
                (recordRepository.getDailyRecordByDate(Date()) as Response.Success<DailyRecord?>).data
            val response = planApi.getRecipePlanner(
                RecipePlannerRequest(
                    userFoodIDs = user.selectedPlannerFoods.map { it.toInt() },
                    countryID = user.country,
                    dbLang = user.databaseLanguage,
                    page = 0,
                    limit = 200,
                    macrosDistribution = user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType,
                    mealTypes = user.diet.fetchMealTagToRecipeServiceWithSelectedMealTypes(
                        dailyRecord!!,
                        false,
                        user,
                        sharedPreferencesDraleto,
                        context
                    )
                )
            )
            return when (response) {
                is Response.Success -> Response.Success(response.data)
                is Response.Error -> {
                    Response.Error(response.failure)
                }
            }
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }
}
