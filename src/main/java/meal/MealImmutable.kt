/*
 * Holds one meal's nutrition totals, timestamp, ordering and its lists of foods, recipes, quick
 * items and planner foods as an immutable value; its companion builds one sample meal at
 * initialization and discards it.
 */
package meal

import app.core2.FoodImmutable
import app.core2.PlannerFoodImmutable
import app.core2.QuickItemImmutable
import app.core2.RecipeImmutable
import java.util.Date
import kotlin.random.Random

/**
 * Being a data class, equality and copy cover every field, including the four lists.
 */
data class MealImmutable(
    val uid: Int,
    val dailyRecordID: String,
    val totalCaloriesWithSelectedMetric: Double,
    val totalProteins: Double,
    val totalCarbsWithSelectedMetric: Double,
    val totalFats: Double,
    val totalNetCarbs: Double,
    val registrationDateUTC: Date,
    val caloriesAccuracy: Double,
    val id: Int,
    val order: Int,
    val foods: List<FoodImmutable>,
    val recipes: List<RecipeImmutable>,
    val quickItems: List<QuickItemImmutable>,
    val plannerFoods: List<PlannerFoodImmutable>,


) {
    companion object {

        /**
         * Used as the sample meal's id.
         */
        const val ZERO = 0

        // Sample instance, built and discarded
        init {
            // Runs once when the companion is initialized; the built meal is not stored anywhere,
            // and order is drawn from 0 to 4 since nextInt excludes its upper bound.
            MealImmutable(
                uid = 101,
                dailyRecordID = "UUID-1234-5678",
                totalCaloriesWithSelectedMetric = 524.0,
                totalProteins = 35.5,
                totalCarbsWithSelectedMetric = 42.0,
                totalFats = 18.2,
                totalNetCarbs = 38.0,
                registrationDateUTC = Date(), // Current time
                caloriesAccuracy = 0.95,
                order = Random.nextInt(0,5),
                id = ZERO,
                foods = emptyList(),
                recipes = emptyList(),
                quickItems = emptyList(),
                plannerFoods = listOf(PlannerFoodImmutable.SAMPLE_BANANA, PlannerFoodImmutable.SAMPLE_APPLE)
            )
        }
    }
}
