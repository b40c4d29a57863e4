/*
 * Picks a replacement for one meal item from the planner foods the user chose, and resizes its
 * serving so its calories stay close to the original. ExchangeFoodHelper itself only carries a
 * plan's inputs: the user, the day's record, the per-meal food lists and a separate list holding
 * the planner recipes. The companion's exchangeFood works only from its arguments. It keeps
 * candidates of the same macro type that the meal lacks, draws them at random and accepts the
 * first whose calories fall, or can be scaled, into a window around the original.
 * adjustProteinServings widens two protein entries for lunch when few proteins were chosen.
 */
package app.permission

import app.meal.SizeFitMode
import app.migrations.AppPreferences
import app.notifications4.deepCopySerializable
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import android.content.Context
import android.util.Log
import kotlin.math.abs
import kotlin.random.Random

/**
 * The constructor lists are held as given, while appPreferences and context are only constructor
 * parameters and are not kept as fields.
 */
class ExchangeFoodHelper(
    val mUser: User,
    val mCurrentDailyRecord: DailyRecord,
    val breakfastFoods: ArrayList<PlannerFood>,
    val lunchFoods: ArrayList<PlannerFood>,
    val dinnerFoods: ArrayList<PlannerFood>,
    val snackFoods: ArrayList<PlannerFood>,
    val extraFoods: ArrayList<PlannerFood>,
    val plannerFoods: List<Recipe>,
    appPreferences: AppPreferences,
    context: Context
) {
    /** The user and the day the plan is built for, as the meals' addMealItems read them. */
    val user: User
        get() = mUser
    val dailyRecord: DailyRecord
        get() = mCurrentDailyRecord

    /** The items the meals picked while building the plan, each with the name of its meal. */
    val selectedFoods: ArrayList<Pair<String, MealItem>> = ArrayList()
    /** The user's planner recipes sorted by meal tag: dinner, mid-afternoon, lunch, breakfast, mid-morning. */
    val mealFoods = ArrayList<Recipe>()
    val excludedFoods = ArrayList<Recipe>()
    val pendingFoods = ArrayList<Recipe>()
    val planCandidates = ArrayList<Recipe>()
    val exchangeCandidates = ArrayList<Recipe>()
    val selectedIndex: Int = -1
    val plannerFoodsCopy = ArrayList<Recipe>()
    /**
     * Copies the recipe references into a list of its own, so adding to or removing from
     * plannerFoodsCopy leaves plannerFoods as it was; both lists share the same Recipe objects.
     */
    init {
        plannerFoodsCopy.clear()
        plannerFoodsCopy.addAll(plannerFoods)
    }

    companion object {
        /**
         * Fails with ExhangeFoodError carrying "isRecipe", "failMacrotype" or
         * "emptyArrayPosibleFoods"; any food it returns has already had its serving count set to
         * the best fit found.
         */
        @Throws(Failure.ExhangeFoodError::class)
        fun exchangeFood(
            mealItemToExchange: MealItem,
            meal: Meal,
            plannerFoodsSelectedByUser: ArrayList<PlannerFood>,
        ): PlannerFood {
            // A PlannerFood or Food supplies its macro type and computed calories, a Recipe is
            // refused at once, and any other kind yields the "#N/A" marker that is rejected just
            // below.
            val (macroType, calories) = when (mealItemToExchange) {
                is PlannerFood -> Pair(
                    mealItemToExchange.macroType,
                    mealItemToExchange.fetchNutritionLabelCalculated().calories
                )
                is Food -> Pair(
                    mealItemToExchange.getMacrotype(),
                    mealItemToExchange.fetchNutritionLabelCalculated().calories
                )
                is Recipe -> throw Failure.ExhangeFoodError("isRecipe")
                else -> Pair("#N/A", 0.0)
            }
            if (macroType == "#N/A") {
                throw Failure.ExhangeFoodError("failMacrotype")
            }
            // A candidate stays when its macroType equals the item's or is a substring of it, and
            // when no entry returned by the meal's getAllFoodsAndPlannerFoodsWithoutRecipeFoods
            // has the same name, so the pick is never a name the meal already holds.
            val posibleCandidates =
                plannerFoodsSelectedByUser.filter { it.macroType == macroType || macroType.contains(it.macroType) }
                    .filter { plannerFood ->
                        val posible = meal.getAllFoodsAndPlannerFoodsWithoutRecipeFoods().any {
                            plannerFood.name == it.name
                        }
                        !posible
                    }
                    .toMutableList()
            posibleCandidates.removeIf { it.firestoreId == "recipeExchange" }
            // The accepted calorie window is 20% plus 30 either side. For an item of 200 calories
            // it runs from 130 to 270; for 20 calories the lower bound would be -14 and is raised
            // to 0 below.
            var maxCalories = calories * 1.2 + 30
            var minCalories = calories * 0.8 - 30
            if (minCalories < 0) {
                minCalories = 0.0
            }
            Log.d(
                "EXCHANGEFOOD",
                "\n current name -> ${mealItemToExchange.name} \n calories -> $calories \n minCalories:$minCalories \n maxCalories:$maxCalories"
            )
            var selectedFood: PlannerFood? = null
            if (posibleCandidates.isNotEmpty()) {
                // Draws candidates at random until one is accepted or none is left; a candidate
                // that neither resize branch can fit is skipped with continue, and selectedFood
                // stays null.
                while (posibleCandidates.isNotEmpty() && selectedFood == null) {
                    val plannerFood = deepCopySerializable(posibleCandidates.random(Random))
                    posibleCandidates.remove(plannerFood)
                    val currentCalories = plannerFood.fetchNutritionLabelCalculated().calories
                    var newCalories = 0.0
                    Log.d("EXCHANGEFOOD", "-------------------")
                    Log.d("EXCHANGEFOOD", "\n name -> ${plannerFood.name}  \n calories -> $currentCalories")
                    // A candidate already inside the window is taken with its serving unchanged.
                    if (currentCalories in minCalories..maxCalories) {
                        selectedFood = plannerFood
                    } else {
                        if (currentCalories > maxCalories) {
                            // Shrink the serving step by step and keep the counts that land in range
                            var restar = true
                            var decrementNumber = 1
                            val possibleSelectedNumbers: MutableList<Pair<String, Double>> = mutableListOf()
                            // Cuts the serving one sizeIntervals step at a time, converts each
                            // size to a serving count and records every count whose calories land
                            // in the window, together with its distance from the original
                            // calories. It ends when the size would drop below minSize or when the
                            // calories reach minCalories or less.
                            while (restar) {
                                val newServingSize =
                                    plannerFood.selectedServing.size - plannerFood.sizeIntervals * decrementNumber
                                if (newServingSize >= plannerFood.minSize) {
                                    var newSelectednumberServings =
                                        UnitConverter.round(newServingSize / plannerFood.selectedServing.size).toString()
                                    plannerFood.selectedNumberOfServingsRaw = newSelectednumberServings
                                    plannerFood.fitSelectedSizeToNearestMultiple(SizeFitMode.DOWN)
                                    // Read back after the downward fit, so the recorded count is
                                    // the one that produces the calories measured next.
                                    newSelectednumberServings = plannerFood.selectedNumberOfServingsRaw
                                    val labelNewCalories = plannerFood.fetchNutritionLabelCalculated()
                                    newCalories = labelNewCalories.calories
                                    if (newCalories in minCalories..maxCalories) {
                                        val differenceCalories = abs(calories - labelNewCalories.calories)
                                        possibleSelectedNumbers.add(Pair(newSelectednumberServings, differenceCalories))
                                    }
                                    if (!(labelNewCalories.calories > minCalories)) restar = false
                                    Log.d("EXCHANGEFOOD", "\n newCalories -> $newCalories")
                                    Log.d("EXCHANGEFOOD", "\n newSelectednumberServings -> $newSelectednumberServings")
                                    decrementNumber++
                                } else {
                                    break
                                }
                            }
                            if (possibleSelectedNumbers.isEmpty()) {
                                continue
                            } else {
                                val minDiff = possibleSelectedNumbers.minOf { it.second }
                                // On equal distances find returns the first count recorded, which
                                // came from the fewest steps and so is the largest serving tried.
                                val bestSelectedNumber = possibleSelectedNumbers.find { it.second == minDiff }!!
                                // The loop left the food at its last tried count, so the best one
                                // is written back here.
                                plannerFood.selectedNumberOfServingsRaw = bestSelectedNumber.first
                            }
                        } else {
                            if (currentCalories < minCalories) {
                                // Grow the serving step by step and keep the counts that land in range
                                var sumar = true
                                var incrementNumber = 1
                                val possibleSelectedNumbers: MutableList<Pair<String, Double>> = mutableListOf()
                                // Mirrors the shrinking loop: it adds one step at a time while the
                                // size stays within maxSize, fits the count upward, and ends once
                                // calories reach maxCalories or more.
                                while (sumar) {
                                    val newServingSize =
                                        plannerFood.selectedServing.size + plannerFood.sizeIntervals * incrementNumber
                                    if (newServingSize <= plannerFood.maxSize) {
                                        var newSelectednumberServings = UnitConverter.round(newServingSize / plannerFood.selectedServing.size).toString()
                                        plannerFood.selectedNumberOfServingsRaw = newSelectednumberServings
                                        plannerFood.fitSelectedSizeToNearestMultiple(SizeFitMode.UP)
                                        newSelectednumberServings = plannerFood.selectedNumberOfServingsRaw
                                        val labelNewCalories = plannerFood.fetchNutritionLabelCalculated()
                                        newCalories = labelNewCalories.calories
                                        if (newCalories in minCalories..maxCalories) {
                                            val differenceCalories = abs(calories - labelNewCalories.calories)
                                            possibleSelectedNumbers.add(Pair(newSelectednumberServings, differenceCalories))
                                        }
                                        if (!(labelNewCalories.calories < maxCalories)) sumar = false
                                        Log.d("EXCHANGEFOOD", "\n newCalories2 -> $newCalories")
                                        Log.d("EXCHANGEFOOD", "\n newSelectednumberServings -> $newSelectednumberServings")
                                        incrementNumber++
                                    } else {
                                        break
                                    }
                                }
                                if (possibleSelectedNumbers.isEmpty()) {
                                    continue
                                } else {

                                    val minDiff = possibleSelectedNumbers.minOf { it.second }
                                    // Ties go to the fewest steps, which here means the smallest
                                    // serving tried.
                                    val bestSelectedNumber = possibleSelectedNumbers.find { it.second == minDiff }!!
                                    plannerFood.selectedNumberOfServingsRaw = bestSelectedNumber.first
                                }
                            }
                        }
                        // Reached from the resize branches only after a count was written back, so
                        // the food carries its best-fitting count.
                        selectedFood = plannerFood
                    }
                }
                val newNutritionLabel = selectedFood?.fetchNutritionLabelCalculated()
                Log.d("EXCHANGEFOOD", "\n Best newCalories -> ${newNutritionLabel?.calories}")
                Log.d(
                    "EXCHANGEFOOD"
                    , "\n Best newSelectednumberServings -> ${selectedFood?.selectedNumberOfServingsRaw}"
                )
                // Null here means every candidate was rejected by both the window and the
                // resizing.
                if (selectedFood == null) {
                    throw Failure.ExhangeFoodError("emptyArrayPosibleFoods")
                } else {
                    return selectedFood
                }
            } else
                throw Failure.ExhangeFoodError("emptyArrayPosibleFoods")
        }

        /**
         * Gives the protein entries with firestoreId "6" and "5" a place at lunch and a new
         * maxSize, changing those PlannerFood objects inside the caller's list; only mUser is read
         * from plannerEditor.
         */
        fun adjustProteinServings(plannerEditor: ExchangeFoodHelper, selectedProteins: ArrayList<PlannerFood>) {
            val proteins = selectedProteins.filter { it.plannerCategoryRaw == "Proteins" }
            val tofu = proteins.find { it.firestoreId == "6" }
            val sea = proteins.find { it.firestoreId == "5" }

            // Applies only when at most three entries of the "Proteins" category were selected and
            // both entries are among them; otherwise nothing changes.
            if (proteins.size <= 3 && sea != null && tofu != null) {
                // The new maxSize is 0.5 * 28.2192 = 14.1096 when the user prefers imperial mass
                // units, or 400.0 otherwise; a user without preferences makes !! throw
                // NullPointerException.
                val weight = if (plannerEditor.mUser.preferences!!.metricPreferences.isImperialMassVolume) 0.5 * 28.2192 else 400.0
                tofu.let {
                    it.includeInLunch = true
                    it.maxSize = weight
                }
                sea.let {
                    it.includeInLunch = true
                    it.maxSize = weight
                }

                Log.d("PROTEINSSSS", sea.maxSize.toString())
                Log.d("PROTEINSSSS", tofu.maxSize.toString())
            }
        }
    }


}
