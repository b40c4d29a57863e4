/*
 * Builds the mid-morning complementary meal and fills it with planner suggestions. addMealItems
 * removes existing items and copies the user, the daily record and the candidate foods from the
 * helper into inherited state. It then takes the simple-food path, the recipe path, or a random
 * one of the two. The food path adds up to two random mid-morning foods, each resized against the
 * meal's upper calorie target. The recipe path adjusts one random exchange candidate to this meal
 * and stamps it with a meal UID. addFood and generateRecipes dereference mUser with !!, so
 * addMealItems must set it before either runs.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal

import android.util.Log
import app.notifications4.DateUtils
import app.notifications4.deepCopy
import app.notifications4.deepCopySerializable
import app.permission.ExchangeFoodHelper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealLimits
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import java.util.Date
import java.util.Random

/**
 * Every constructor property is passed straight through to ComplementaryMeal, and the data-class
 * equals, hashCode and copy are generated from these same properties.
 */
data class MidMorning(
    override val uid: Int = 0,
    override var dailyRecordID: String,
    override var targetCalories: Double,
    override var targetProteins: Double,
    override var targetCarbs: Double,
    override var targetFats: Double,
    override var registrationDateUTC: Date,
    override val caloriesAccuracy: Double,

    override val mealLimitsModel: MealLimits,
    override val mealTypeModel: MealType,
    override var foods: ArrayList<Food>,
    override var recipes: ArrayList<Recipe>,
    override val quickItems: ArrayList<QuickItem>,
    override var plannerFoods: ArrayList<PlannerFood>,
    override var repetitiveMeals: RepetitiveMeals?,
    override var draftItems: List<String>?,
    override var pictureURL: String?,
    override var cardRotation: Float,
    override var cardScale: Float,
    override var cardOffsetX: Float,
    override var cardOffsetY: Float,
    override var pictureUri: String?,
    override var didDismissCopyView: Boolean,
    override var order: Int?
) : ComplementaryMeal(
    uid = uid,
    dailyRecordID = dailyRecordID,
    targetCalories = targetCalories,
    targetProteins = targetProteins,
    targetCarbs = targetCarbs,
    targetFats = targetFats,
    registrationDateUTC = registrationDateUTC,
    caloriesAccuracy = caloriesAccuracy,
    mealLimitsModel = mealLimitsModel,
    mealTypeModel = mealTypeModel,
    foods = foods,
    recipes = recipes,
    quickItems = quickItems,
    plannerFoods = plannerFoods,
    repetitiveMeals = repetitiveMeals,
    draftItems = draftItems,
    pictureURL = pictureURL,
    cardRotation = cardRotation,
    cardScale = cardScale,
    cardOffsetX = cardOffsetX,
    cardOffsetY = cardOffsetY,
    pictureUri = pictureUri,
    didDismissCopyView = didDismissCopyView,
    order = order

) {


    // Define una función para generar recetas aleatorias
    @Throws(Failure.MealCombinationNotPossible::class)
    private fun generateRecipes(plannerManagerParameter: ExchangeFoodHelper) {

        val randomGenerator = Random()
        // Even when recipes are requested, this flip sends half of the calls to the two-food path
        // instead.
        val shouldGenerateRecipe = randomGenerator.nextBoolean()

        if (!shouldGenerateRecipe) {
            generateSimpleFood()

        } else {
            // random() throws NoSuchElementException on an empty candidate collection, not
            // MealCombinationNotPossible.
            val possibleCombination = plannerManagerParameter.exchangeCandidates

            val randomRecipe =
                possibleCombination.random()
                    .deepCopy<Recipe>()


            // A null adjustment means no fit was found and becomes MealCombinationNotPossible.
            val adjustedFoods = randomRecipe.fetchBestAdjustmentWithoutCouroutinesNewLogic(
                this,
                false,
                mUser!!
            ) ?: throw Failure.MealCombinationNotPossible()

            // Se registra la receta que quedó sin alimentos tras el ajuste
            if (adjustedFoods.isEmpty()) {

                // The recipe left empty by adjustment goes into the helper's selectedFoods under
                // "MidMorning" before the throw, so it stays recorded although nothing is added to
                // recipes.
                val originalMealPair = Pair("MidMorning", randomRecipe)
                plannerManagerParameter.selectedFoods.add(originalMealPair)
                throw Failure.MealCombinationNotPossible()

            }
            randomRecipe.foods = adjustedFoods
            val userID = mUser?.userID ?: ""
            // The UID uses the start of the registration day rather than the exact registration
            // time.
            randomRecipe.mealUID = Meal.generateMealUID(
                userID,
                this,
                DateUtils.startOfDay(registrationDateUTC)
            )



            // A recipe reaches this list only after a non-empty adjustment, and
            // plannerSuggestionTypeGenerated then records that the recipe path ran.
            recipes.add(randomRecipe)
            plannerSuggestionTypeGenerated = "recipes"


        }

    }
    // Each addFood call may return without adding anything, so this leaves zero to two foods while
    // still marking the type as "foods".
    private fun generateSimpleFood() {
        addFood()
        addFood()
        plannerSuggestionTypeGenerated = "foods"
    }

    fun addFood() {
        val selectedFoods = getSelectedMidMorningFoods()

        val filteredFoods = filteredFoods(selectedFoods)

        // Candidates are narrowed three times: the includeInMidMorning flag, filteredFoods, then
        // the user's daily limits. An empty result adds nothing and raises no error.
        val filteredFoodsWithDailyLimits = filterByDailyLimits(filteredFoods, mUser!!)

        if (filteredFoodsWithDailyLimits.isEmpty()) {
            return
        }

        val randomFood =
            filteredFoodsWithDailyLimits.random().deepCopySerializable<PlannerFood>()



        Log.d("randomFood", randomFood.name)
        Log.d("RANDOMFOODCALORIES", randomFood.fetchNutritionLabelCalculated().calories.toString())

        // The factor 1.0 takes the full upper calorie target as the ceiling for the resized food.
        val originalDishCaloriesPerSelectedSize =
            upperCalTargetBasedOnPercentage(1.0)
        Log.d("caloriesTarget", originalDishCaloriesPerSelectedSize.toString())
        val user = mUser!!
        val currentDailyRecord = mCurrentDailyRecord!!
        // The day's meals from the current daily record are passed in along with the ceiling, so
        // this needs addMealItems to have set mCurrentDailyRecord.
        val foodCopy = randomFood.fetchNewObjectBasedOnCalAdjustingMaxSize(
            user,
            currentDailyRecord.mealProgress.meals,
            originalDishCaloriesPerSelectedSize
        )

        Log.d("adjutedCalories", foodCopy.maxSize.toString())
        // A null random size ends the call without adding a food.
        val finalFood = foodCopy.fetchNewObjectWithRandomSize() ?: return
        Log.d("foodWithRandomSelectedSize", finalFood.selectedNumberOfServingsRaw)
        val finalFood2 = finalFood.copy()

        plannerFoods.add(finalFood2)


    }

    // Keeps the input order and drops foods without includeInMidMorning.
    fun getSelectedMidMorningFoods(): List<PlannerFood> {
        val selectedFoods = mutableListOf<PlannerFood>()

        for (food in mPlannerFoodsSelectedByUser) {
            if (food.includeInMidMorning) {
                selectedFoods.add(food)
            }
        }

        return selectedFoods
    }

    @Throws(Failure.MealCombinationNotPossible::class)
    override suspend fun addMealItems(plannerManagerParameter: ExchangeFoodHelper) {
        // Existing items are removed first, then the state read by addFood and generateRecipes is
        // set.
        deleteMealItems()
        mUser = plannerManagerParameter.user
        mCurrentDailyRecord = plannerManagerParameter.dailyRecord
        var selectedIndex = plannerManagerParameter.selectedIndex
        // -1 means no choice was passed, so the user's diet setting decides.
        if (selectedIndex == -1) {
            selectedIndex = plannerManagerParameter.user.diet.plannerSuggestionType
        }
        // The candidate pool is the helper's lunchFoods, which getSelectedMidMorningFoods later
        // narrows by includeInMidMorning.
        mPlannerFoodsSelectedByUser = plannerManagerParameter.lunchFoods
        println("Empeezando a generar recetas ")
        // 1: solo alimentos, 0: solo recetas, 2: cualquiera de los dos al azar
        if (selectedIndex == 1) {
            generateSimpleFood()
        } else if (selectedIndex == 0) {
            generateRecipes(plannerManagerParameter)
        } else if (selectedIndex == 2) {
            // Any index other than 0, 1 or 2 adds nothing. For 2, this flip plus the one inside
            // generateRecipes yields foods with odds 1/2 + 1/2 × 1/2 = 3/4.
            if (Random().nextBoolean()) {
                generateSimpleFood()
            } else {
                generateRecipes(plannerManagerParameter)
            }
        }

    }

    // The calorie bounds are ±0.25, while the protein, carb and fat bounds are each ±0.5.
    companion object {
        const val NAME = "Media Mañana"
        const val BASE_PORTION = 0.1
        const val LOWER_LIMIT_CALORIES = -0.25
        const val UPPER_LIMIT_CALORIES = 0.25
        const val LOWER_LIMIT_PROTS = -0.5
        const val UPPER_LIMIT_PROTS = 0.5
        const val LOWER_LIMIT_CARBS = -0.5
        const val UPPER_LIMIT_CARBS = 0.5
        const val LOWER_LIMIT_FATS = -0.5
        const val UPPER_LIMIT_FATS = 0.5
        const val ORDER = 1
    }
}
