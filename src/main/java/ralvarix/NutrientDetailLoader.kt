/*
 * Builds the state for one nutrient's detail view on a given date. It loads the day's record and
 * the user, then picks a display unit. It ranks the eaten foods and recipes by how much of that
 * nutrient each supplies, and reads the consumed amount and the daily target. Last, it turns the
 * nutrient's evaluated category into a goal text. All the work runs in the single suspend call,
 * the repositories are only read, and any exception along the way becomes a failure response
 * rather than escaping to the caller.
 */
package ralvarix

import android.content.Context
import android.util.Log
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShoppingList
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import app.calorie.macros.formatNutrient
import app.calorie.macros.formatValueDefault
import app.meal.MacrosDistributionType
import com.facebook.appevents.CollectionConverter.flattenMealItems
import nutrients.NoLimit
import nutrients.NoTarget
import nutrition.nutrients.NutrientCategory
import nutrients.NutrientRange
import nutrition.nutrients.NutrientType
import nutrition.model.MineralType
import nutrition.model.createDailyTargets
import nutrition.model.VitaminType
import app.nutrition.ui.NutritionScoreNutrientsUIState
import app.sync3.DailyRecordRepository
import app.sync3.UserRepository
import responses.toFailureResponse
import app.util.UnitConverter.caloriesToKilojoules as kcalToKj
import kotlin.math.roundToInt

/**
 * Holds only its constructor dependencies and no mutable state, so separate calls do not affect
 * each other; the context is used both for string resources and by the shopping-list helpers.
 */
class NutrientDetailLoader(
    private val appContext: Context,
    private val dailyRecordRepository: DailyRecordRepository,
    private val userRepository: UserRepository
) {
    /**
     * Returns Response.Success with the built state, or the failure response made from whatever
     * exception any step throws.
     */
    suspend fun loadNutrientDetail(
        date: String,
        nutrientType: NutrientType
    ): Response<NutritionScoreNutrientsUIState> {
        return try {
            // Fetches the daily record for the date and the user object.
            val dailyRecord = (dailyRecordRepository.getDailyRecord(date) as Response.Success<DailyRecord?>).data
            // A missing user throws NullPointerException at this point and also ends in a failure
            // response.
            val user = userRepository.getUser()!!

            NutritionLabel.isSodium(user.country ?: "")
            // Calories follow the user's kJ preference, vitamins and minerals take the unit
            // defined on their enum entry, and every type not listed, such as SALT or ALCOHOL,
            // falls back to grams.
            val unit: String = when (nutrientType) {
                NutrientType.CALORIES -> if (user.preferences?.metricPreferences?.isKj == true) "kJ" else "kcal"
                NutrientType.PROTEINS, NutrientType.CARBS, NutrientType.FATS,
                NutrientType.FIBER, NutrientType.SATURATED_FAT, NutrientType.TRANS_FAT,
                NutrientType.ADDED_SUGARS -> "g"
                NutrientType.SODIUM -> "mg"
                NutrientType.VITAMIN_A -> VitaminType.VITAMIN_A.unit
                NutrientType.VITAMIN_C -> VitaminType.VITAMIN_C.unit
                NutrientType.VITAMIN_D -> VitaminType.VITAMIN_D.unit
                NutrientType.VITAMIN_E -> VitaminType.VITAMIN_E.unit
                NutrientType.VITAMIN_K -> VitaminType.VITAMIN_K.unit
                NutrientType.VITAMIN_B1 -> VitaminType.VITAMIN_B1.unit
                NutrientType.VITAMIN_B2 -> VitaminType.VITAMIN_B2.unit
                NutrientType.VITAMIN_B3 -> VitaminType.VITAMIN_B3.unit
                NutrientType.VITAMIN_B5 -> VitaminType.VITAMIN_B5.unit
                NutrientType.VITAMIN_B6 -> VitaminType.VITAMIN_B6.unit
                NutrientType.VITAMIN_B12 -> VitaminType.VITAMIN_B12.unit
                NutrientType.FOLATE -> VitaminType.FOLATE.unit
                NutrientType.CALCIUM -> MineralType.CALCIUM.unit
                NutrientType.IRON -> MineralType.IRON.unit
                NutrientType.MAGNESIUM -> MineralType.MAGNESIUM.unit
                NutrientType.PHOSPHORUS -> MineralType.PHOSPHORUS.unit
                NutrientType.POTASSIUM -> MineralType.POTASSIUM.unit
                NutrientType.ZINC -> MineralType.ZINC.unit
                NutrientType.SELENIUM -> MineralType.SELENIUM.unit
                NutrientType.COPPER -> MineralType.COPPER.unit
                NutrientType.MANGANESE -> MineralType.MANGANESE.unit
                else -> "g"
            }

            // Extract and split eaten meal items
            val allMeals = dailyRecord?.mealProgress?.meals?.let { flattenMealItems(it) }
                ?.filter { it.isEaten }?.toList() ?: emptyList()
            // Items that are neither Food nor Recipe are dropped here, so they never appear among
            // the top sources.
            val foods = allMeals.filterIsInstance<Food>()
            val recipes = allMeals.filterIsInstance<Recipe>()

            // Use existing utility to fetch detailed food quantities and values
            val foodsSummary = ShoppingList.fetchAssciateObjectIdWithFoodList(foods, user, appContext, false, false, false, false)
            val shoppingListItems = foodsSummary.values.flatten().map { 
                // Each entry is computed for the requested nutrient in the unit chosen above, so
                // every nutritionValue is in the same unit as the goal text.
                it.toNutritionFoodDetail(user, appContext, nutrientType, unitParam = unit)
            }.toMutableList()

            // Use existing utility to fetch detailed recipes quantities and values
            val recipeShoppingListItems = ShoppingList.fetchRecipesTotalGrams(recipes, user, appContext, nutrientType, unit)
            // A null recipe result is treated as no recipes, leaving only the food entries.
            shoppingListItems.addAll(recipeShoppingListItems ?: emptyList())

            // Aggregate sources mapping to the specific nutrient type
            val nonZeroContributions = shoppingListItems
                .map { it to it.nutritionValue }
                .filter { it.second > 0.0 }

            // Only positive contributions are summed, so the percentages below divide the day's
            // positive sources among themselves.
            val totalNutritionValue = nonZeroContributions.sumOf { it.second }

            // Sorts by nutritionValue descending.
            val topSources = nonZeroContributions
                .sortedByDescending { it.second }
                .map { (food, value) ->
                    val percentage = if (totalNutritionValue > 0.0) {
                        (value / totalNutritionValue) * 100
                    } else 0.0
                    // Values of 30, 15 and 5 give a total of 50 and percentages of 60, 30 and 10.
                    // Because each share is rounded on its own, three equal sources show 33 each,
                    // and the shares need not add up to exactly 100.
                    food.copy(nutrientContributionPercentage = percentage.roundToInt())
                }

            // Consumed amount of the nutrient
            val nutrientsProgress = dailyRecord?.mealProgress?.nutrientsProgress
            val isKj = user.preferences?.metricPreferences?.isKj == true
            // This is null when there is no record, no progress or no stored field. Calories are
            // converted to kJ when the user prefers kJ, so the value matches the unit. Types
            // without a branch get 0.0.
            var nutrientValue = when (nutrientType) {
                NutrientType.CALORIES -> if (isKj) nutrientsProgress?.calories?.let { kcalToKj(it) } else nutrientsProgress?.calories
                NutrientType.PROTEINS -> nutrientsProgress?.protein
                NutrientType.CARBS -> {
                    val macroDist = user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType
                    // Keto users are shown net carbs instead of total carbs; the stored preference
                    // is compared with the enum's value, not with the enum itself.
                    if (macroDist == MacrosDistributionType.KETO.value) nutrientsProgress?.netCarbs
                    else nutrientsProgress?.carbs
                }
                NutrientType.FATS -> nutrientsProgress?.fat
                NutrientType.FIBER -> nutrientsProgress?.fiber
                NutrientType.SATURATED_FAT -> nutrientsProgress?.satFat
                NutrientType.TRANS_FAT -> nutrientsProgress?.transFat
                NutrientType.ADDED_SUGARS -> nutrientsProgress?.addedSugars
                NutrientType.SODIUM -> nutrientsProgress?.sodium
                NutrientType.SALT -> nutrientsProgress?.salt
                NutrientType.VITAMIN_A -> nutrientsProgress?.vitaminA
                NutrientType.VITAMIN_C -> nutrientsProgress?.vitaminC
                NutrientType.VITAMIN_D -> nutrientsProgress?.vitaminD
                NutrientType.VITAMIN_E -> nutrientsProgress?.vitaminE
                NutrientType.VITAMIN_K -> nutrientsProgress?.vitaminK
                NutrientType.VITAMIN_B1 -> nutrientsProgress?.vitaminB1
                NutrientType.VITAMIN_B2 -> nutrientsProgress?.vitaminB2
                NutrientType.VITAMIN_B3 -> nutrientsProgress?.vitaminB3
                NutrientType.VITAMIN_B5 -> nutrientsProgress?.vitaminB5
                NutrientType.VITAMIN_B6 -> nutrientsProgress?.vitaminB6
                NutrientType.VITAMIN_B12 -> nutrientsProgress?.vitaminB12
                NutrientType.FOLATE -> nutrientsProgress?.folate
                NutrientType.ALCOHOL -> nutrientsProgress?.alcohol
                NutrientType.CALCIUM -> nutrientsProgress?.calcium
                NutrientType.IRON -> nutrientsProgress?.iron
                NutrientType.MAGNESIUM -> nutrientsProgress?.magnesium
                NutrientType.PHOSPHORUS -> nutrientsProgress?.phosphorus
                NutrientType.POTASSIUM -> nutrientsProgress?.potassium
                NutrientType.ZINC -> nutrientsProgress?.zinc
                NutrientType.SELENIUM -> nutrientsProgress?.selenium
                NutrientType.COPPER -> nutrientsProgress?.copper
                NutrientType.MANGANESE -> nutrientsProgress?.manganese
                else -> 0.0
            }

            // This logs the added-sugars progress whatever nutrient was requested.
            android.util.Log.d("RECIPEREBUS", "Added Sugars ${nutrientsProgress?.addedSugars}")
            // Daily goal for the nutrient
            val dailyTargets = createDailyTargets(user, dailyRecord!!)
            // Types without a branch get a goal of 0.0; a null target from a listed branch flows
            // on into evaluate.
            var nutrientGoal = when (nutrientType) {
                NutrientType.CALORIES -> dailyTargets.targetCalories
                NutrientType.PROTEINS -> dailyTargets.targetProteins
                NutrientType.CARBS -> dailyTargets.targetCarbs
                NutrientType.FATS -> dailyTargets.targetFats
                NutrientType.FIBER -> dailyTargets.targetFiber
                NutrientType.SATURATED_FAT -> dailyTargets.targetSaturatedFat
                NutrientType.TRANS_FAT -> dailyTargets.targetTransFat
                NutrientType.ADDED_SUGARS -> dailyTargets.targetAddedSugar
                NutrientType.SODIUM -> dailyTargets.targetSodium
                NutrientType.SALT -> dailyTargets.targetSalt
                NutrientType.VITAMIN_A -> dailyTargets.targetVitaminA
                NutrientType.VITAMIN_C -> dailyTargets.targetVitaminC
                NutrientType.VITAMIN_D -> dailyTargets.targetVitaminD
                NutrientType.VITAMIN_E -> dailyTargets.targetVitaminE
                NutrientType.VITAMIN_K -> dailyTargets.targetVitaminK
                NutrientType.VITAMIN_B1 -> dailyTargets.targetVitaminB1
                NutrientType.VITAMIN_B2 -> dailyTargets.targetVitaminB2
                NutrientType.VITAMIN_B3 -> dailyTargets.targetVitaminB3
                NutrientType.VITAMIN_B5 -> dailyTargets.targetVitaminB5
                NutrientType.VITAMIN_B6 -> dailyTargets.targetVitaminB6
                NutrientType.VITAMIN_B12 -> dailyTargets.targetVitaminB12
                NutrientType.FOLATE -> dailyTargets.targetFolate
                NutrientType.CALCIUM -> dailyTargets.targetCalcium
                NutrientType.IRON -> dailyTargets.targetIron
                NutrientType.MAGNESIUM -> dailyTargets.targetMagnesium
                NutrientType.PHOSPHORUS -> dailyTargets.targetPhosphorus
                NutrientType.POTASSIUM -> dailyTargets.targetPotassium
                NutrientType.ZINC -> dailyTargets.targetZinc
                NutrientType.SELENIUM -> dailyTargets.targetSelenium
                NutrientType.COPPER -> dailyTargets.targetCopper
                NutrientType.MANGANESE -> dailyTargets.targetManganese
                else -> 0.0
            }

            // Only the calorie goal is converted, matching the kJ conversion of the consumed
            // value, so evaluate compares numbers in one unit; a null calorie target throws here.
            if (nutrientType == NutrientType.CALORIES && isKj) {
                nutrientGoal = kcalToKj(nutrientGoal!!)
            }

            // The runtime class of the result (NutrientRange, NoTarget, NoLimit or any other)
            // selects the goal-text branch below, and the same object is passed to the state.
            val category = nutrientType.evaluate(nutrientValue, nutrientGoal)

            // Goal text depending on the nutrient's category
            val goalText = if (category is NutrientRange) {
                // Nutrient types other than the five macros listed borrow the calorie category's
                // range when their evaluated category is a range.
                val (minGoal, maxGoal) = when (nutrientType) {
                    NutrientType.CALORIES -> NutrientCategory.CALORIES.goalRange(nutrientGoal!!)
                    NutrientType.PROTEINS -> NutrientCategory.PROTEINS.goalRange(nutrientGoal!!)
                    NutrientType.CARBS -> NutrientCategory.CARBS.goalRange(nutrientGoal!!)
                    NutrientType.FATS -> NutrientCategory.FATS.goalRange(nutrientGoal!!)
                    NutrientType.FIBER -> NutrientCategory.FIBER.goalRange(nutrientGoal!!)
                    else -> NutrientCategory.CALORIES.goalRange(nutrientGoal!!)
                }
                // Fiber in a range shows a single "up to" style goal with the same string as
                // NoTarget and NoLimit, so the min and max computed above go unused for fiber.
                if (nutrientType == NutrientType.FIBER) {
                    appContext.getString(R.string.rebus_nutrients_sugar_goal_up, "${formatValueDefault(nutrientGoal!!)} $unit")
                } else {
                    "${appContext.getString(R.string.rebus_nutritional_facts_nutrition_protein_title_distribution)} ${formatValueDefault(minGoal)} - ${formatValueDefault(maxGoal)} $unit"
                }
            } else if (category is NoTarget) {
                appContext.getString(R.string.rebus_nutrients_sugar_goal_up, "${formatValueDefault(nutrientGoal!!)} $unit")
            } else if (category is NoLimit) {
                appContext.getString(R.string.rebus_nutrients_sugar_goal_up, "${formatValueDefault(nutrientGoal!!)} $unit")
            } else {
                "${appContext.getString(R.string.rebus_nutrients_sodium_goal_down)} ${formatValueDefault(nutrientGoal!!)}"
            }

            // Build and return UIState
            val uiState = NutritionScoreNutrientsUIState(
                nutrientsLimitCategory = nutrientType,
                nutritionScoreItem = category,
                consumedAmount = nutrientValue?.let { formatNutrient(it, 14, false) } ?: "",
                consumedUnit = unit,
                goalText = goalText,
                topSources = topSources
            )

            // topSources keeps the descending order set above, so the first entry is the largest
            // contributor.
            Response.Success(uiState)

        } catch (e: Exception) {
            // Catching Exception also covers the ClassCastException and NullPointerException that
            // the casts and non-null assertions above can throw, and no partial state is returned.
            e.toFailureResponse(data = null)
        }
    }
}
