/*
 * Builds a meal planner request from one daily record's per-meal nutrition targets and the user's
 * settings, then passes it to the repository to generate the planner. invoke first maps each meal
 * in the record to a slot of Meals by its meal type id. It then combines those slots with the
 * day's totals and user preferences into a DailyRecordInfo, wraps that in PlannerData and calls
 * generatePlanner. A meal type id outside 0 to 4 stops the whole request before the repository is
 * reached.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.DailyRecordInfo
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.Meals
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerData
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerParams
import java.util.ArrayList
import kotlin.math.roundToInt
import app.format.SupportHelper
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * planWeeks is passed through unchanged as the planner length that goes with the "weeks" unit in
 * the payload.
 */
class PlannerDataRequest(
    private val dailyRecord: DailyRecord,
    private val user: User,
    private val repository: DailyRecordRepository,
    private val plannerParams: PlannerParams,
    private val planWeeks: Int
) {
    suspend operator fun invoke() {
        // All five slots start as null, so any meal type missing from the record is sent as null.
        val meals =Meals(null, null, null, null, null)
        // If two meals share a type id, the later one overwrites the earlier slot.
        dailyRecord.mealProgress.meals.forEach {meal ->
             // Meal type ids: 0 breakfast, 1 mid-morning, 2 lunch, 3 mid-afternoon, 4 dinner
             when(meal.mealTypeModel.id){
                 0 ->{
                    // roundToInt rounds to the nearest integer, with ties going up, so 24.5 g
                    // becomes 25 and 24.4 g becomes 24. It throws on NaN. Cooking time is fixed at
                    // 60 for every slot. Each slot copies only the user's selected foods for that
                    // meal, converted with toInt().
                    meals.breakfast=com.dalrivo.technologies.Draleto.refactor.data.remote.models.Meal(
                        proteins = meal.targetProteins.roundToInt(),
                        fats = meal.targetFats.roundToInt(),
                        cookingTime = 60,
                        carbohydrates = meal.targetCarbs.roundToInt(),
                        calories = meal.targetCalories.roundToInt(),
                        selectedFoods = ArrayList(user.selectedPlannerFoodsBreakfast.map {it.toInt() })
                    )
                }
                 1 ->{
                    meals.midMorning=com.dalrivo.technologies.Draleto.refactor.data.remote.models.Meal(
                        proteins = meal.targetProteins.roundToInt(),
                        fats = meal.targetFats.roundToInt(),
                        cookingTime = 60,
                        carbohydrates = meal.targetCarbs.roundToInt(),
                        calories = meal.targetCalories.roundToInt(),
                        selectedFoods = ArrayList(user.selectedPlannerFoodsMidMorning.map { it.toInt()})
                    )
                }
                 2 ->{
                    meals.lunch=com.dalrivo.technologies.Draleto.refactor.data.remote.models.Meal(
                        proteins = meal.targetProteins.roundToInt(),
                        fats = meal.targetFats.roundToInt(),
                        cookingTime = 60,
                        carbohydrates = meal.targetCarbs.roundToInt(),
                        calories = meal.targetCalories.roundToInt(),
                        selectedFoods = ArrayList(user.selectedPlannerFoodsLunch.map { it.toInt() })
                    )
                }
                 3 ->{
                    meals.midAfternoon=com.dalrivo.technologies.Draleto.refactor.data.remote.models.Meal(
                        proteins = meal.targetProteins.roundToInt(),
                        fats = meal.targetFats.roundToInt(),
                        cookingTime = 60,
                        carbohydrates = meal.targetCarbs.roundToInt(),
                        calories = meal.targetCalories.roundToInt(),
                        selectedFoods = ArrayList(user.selectedPlannerFoodsMidAfternoon.map { it.toInt() })
                    )
                }
                 4->{
                    meals.dinner=com.dalrivo.technologies.Draleto.refactor.data.remote.models.Meal(
                        proteins = meal.targetProteins.roundToInt(),
                        fats = meal.targetFats.roundToInt(),
                        cookingTime = 60,
                        carbohydrates = meal.targetCarbs.roundToInt(),
                        calories = meal.targetCalories.roundToInt(),
                        selectedFoods = ArrayList(user.selectedPlannerFoodsDinner.map { it.toInt() })
                    )
                }
                else -> {
                    // Throwing here discards the slots already filled, and no request reaches the
                    // repository.
                    throw Failure.InconsistentData()
                }
            }
        }
        // The arguments are positional, so their order must match DailyRecordInfo's constructor.
        // The day totals use the same rounding as the meals. The preferences!! lines throw if the
        // user has no preferences. A null validated meal variety falls back to "moderate".
        val dailyRecordInfo= DailyRecordInfo(
            dailyRecord.mealProgress.targetProteins.roundToInt(),
            user.country,
            user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType,
            user.language,
            "weeks",
            SupportHelper.toPlannerValue(repository.plannerSetting),
            user.diet.getMealVarietyValidated() ?: "moderate",
            dailyRecord.mealProgress.targetFats.roundToInt(),
            30,
            user.preferences!!.metricPreferences.massVolumeUnit,
            plannerParams.plannerSuggestionType,
            dailyRecord.mealProgress.targetCarbs.roundToInt(),
            planWeeks,
            0,
            dailyRecord.mealProgress.targetCalories.roundToInt(),
            meals,
            emptyList()
        )
        val plannerData=PlannerData(data=dailyRecordInfo)
        // The suggestion type goes both inside the payload and as a separate argument.
        repository.generatePlanner(plannerData, plannerParams.plannerSuggestionType)
    }
}
