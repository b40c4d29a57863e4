/*
 * Builds the planned dinner for a daily record, either as one adjusted recipe or as a set of sized
 * single foods. addMealItems clears earlier items, stores the user, the daily record and the
 * user's extra foods, then picks a mode from the selected index or the diet's default. The
 * simple-food path runs salad, protein, carb and fat helpers in turn. Each helper picks a random
 * dinner food the user selected, caps its size against a macro target, stamps a meal UID and
 * appends it to plannerFoods. The recipe path fits a random recipe or throws
 * MealCombinationNotPossible.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealLimits
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import extensions.convertUtcToLocal
import app.notifications4.deepCopy
import app.permission.ExchangeFoodHelper as PlannerManagerParameter
import java.util.Date
import java.util.Random

/**
 * All constructor values are passed unchanged to MainMeal; Dinner adds only the dinner-specific
 * selection and sizing logic.
 */
data class Dinner(
    override val uid: Int,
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
    override var order: Int?,
) : MainMeal(
    uid,
    dailyRecordID,
    targetCalories,
    targetProteins,
    targetCarbs,
    targetFats,
    registrationDateUTC,
    caloriesAccuracy,
    mealLimitsModel,
    mealTypeModel,
    foods,
    recipes,
    quickItems,
    plannerFoods,
    repetitiveMeals,
    draftItems,
    pictureURL,
    cardRotation,
    cardScale,
    cardOffsetX,
    cardOffsetY,
    pictureUri,
    didDismissCopyView,
    order,

) {

    /**
     * Appends one protein planner food when includeAdditionalProteinToRecipe accepts the recipe.
     */
    private fun addAdditionalProteinToRecipe(recipe: Recipe) {
        if (includeAdditionalProteinToRecipe(recipe)) {
            addProtFood()
        }
    }


    private fun addBeverage() {

    }

    /**
     * Needs mUser and mCurrentDailyRecord set by addMealItems first, since every access is forced
     * with !!.
     */
    private fun addCarbFood(){
        val selectedCarbFoodsByUser = selectedDinnerCarbFoods.filteredFoods()
        // If the daily limits leave no carb food, the method ends and adds nothing.
        var filteredCarbsBasedOnDailyLimits = selectedCarbFoodsByUser.filterByDailyLimits(mUser!!)
        if(filteredCarbsBasedOnDailyLimits.isNotEmpty()){
            // Works on a deep copy of the random pick so resizing never alters the user's selected
            // food.
            val plannerObject = filteredCarbsBasedOnDailyLimits.random().deepCopy()
            // A fraction of 1.0 asks for the full upper carb target under the user's macro
            // distribution type.
            var carbTarget = upperCarbTargetBasedOnPercentage(1.0, mUser!!.preferences!!.caloriesAndMacrosPreference.macrosDistributionType).toDouble()
            Log.d("carbbtargetDinner",carbTarget.toString())
            // First caps the size so the carbs stay within the target given the day's other meals,
            // then picks a random size; a null result means no carb food is added.
            val options = plannerObject.fetchNewObjectBasedOnCarbsAdjustingMaxSize(mUser!!,mCurrentDailyRecord!!.mealProgress.meals,carbTarget).fetchNewObjectWithRandomSize()
            if(options != null){
                val requiredMealUID = Meal.generateMealUID(mUser!!.userID, this, mCurrentDailyRecord!!.registrationDate)
                options.mealUID = requiredMealUID
                // Adds a copy made by copy() rather than the options object itself.
                plannerFoods.add(options.copy())
            }
        }
    }

    private fun addFatFood(){
        val selectedFatFoodsByUser = selectedDinnerFatFoods.filteredFoods()

        // If the daily limits leave no fat food, the method ends and adds nothing.
        var filteredFatsBasedOnDailyLimits = selectedFatFoodsByUser.filterByDailyLimits(mUser!!)
        if(filteredFatsBasedOnDailyLimits.isNotEmpty()){
            val plannerObject = filteredFatsBasedOnDailyLimits.random().deepCopy()
            // Unlike the carb target, the fat target takes no macro distribution type.
            val fatTarget = upperFatTargetBasedOnPercentage(1.0).toDouble()
            val options = plannerObject.fetchNewObjectBasedOnFatAdjustingMaxSize(mUser!!,mCurrentDailyRecord!!.mealProgress.meals,fatTarget).fetchNewObjectWithRandomSize()
            if(options != null){
                val requiredMealUID = Meal.generateMealUID(mUser!!.userID, this, mCurrentDailyRecord!!.registrationDate)
                options.mealUID = requiredMealUID
                plannerFoods.add(options.copy())
            }
        }
    }

    /**
     * Sizes the protein pick between an upper cap and a lower floor before the random size is
     * chosen.
     */
    private fun addProtFood(){
        val selectedProtFoodsByUser = selectedDinnerProtFoods.filteredFoods()
        var filteredProtsBasedOnDailyLimits = selectedProtFoodsByUser.filterByDailyLimits(mUser!!)
        if(filteredProtsBasedOnDailyLimits.isNotEmpty()){
            val plannerObject = filteredProtsBasedOnDailyLimits.random().deepCopy()
            val protsTarget = upperProtTargetBasedOnPercentage(1.0).toDouble()
            val options = plannerObject.fetchNewObjectBasedOnProtAdjustingMaxSize(mUser!!,mCurrentDailyRecord!!.mealProgress.meals,protsTarget)
            // The floor is 0.7 of the protein target, so the chosen size must supply at least 70
            // percent of it.
            val protsMinTargetPercentage = 0.7
            val minProtTarget = protTargetBasedOnPercentage(protsMinTargetPercentage).toDouble()
            // The floor check uses the user's imperial mass or volume preference; a null result
            // means no protein food is added.
            val optionsPrAdjustedWithMinTarget = options.fetchObjectBasedOnProtAdjustingMinTarget(minProtTarget,mUser!!.preferences!!.metricPreferences.isImperialMassVolume).fetchNewObjectWithRandomSize()
            if(optionsPrAdjustedWithMinTarget != null){
                val requiredMealUID = Meal.generateMealUID(mUser!!.userID, this, mCurrentDailyRecord!!.registrationDate)
                optionsPrAdjustedWithMinTarget.mealUID = requiredMealUID
                plannerFoods.add(optionsPrAdjustedWithMinTarget)
            }
        }
    }

    /**
     * Runs only when includeSaladDinner agrees, and uses the first food in the user's list whose
     * macroType is "Salad".
     */
    private fun addSalad(plannerManagerParameter: PlannerManagerParameter) {
        if (includeSaladDinner(plannerManagerParameter)) {
            val indexOfDinnerSelectedFoodByUser =
                mPlannerFoodsSelectedByUser.indexOfFirst { it.macroType == "Salad" }
            if (indexOfDinnerSelectedFoodByUser == -1) return
            val saladFood =
                mPlannerFoodsSelectedByUser[indexOfDinnerSelectedFoodByUser]
            // The salad may supply at most 0.2 of the upper protein target, which caps its
            // maxSize.
            val protsTargetPercentage = 0.2
            val protsTarget = upperProtTargetBasedOnPercentage(protsTargetPercentage).toDouble()
            val options: PlannerFood =
                saladFood.fetchNewObjectBasedOnProtAdjustingMaxSize(mUser!!,mCurrentDailyRecord!!.mealProgress.meals, protsTarget)
            // Only standard salad sizes for the user's unit that fit under the capped maxSize are
            // allowed; if none fit, no salad is added.
            val saladSizes = PlannerFood.fetchSaladSize(mUser!!.preferences!!.metricPreferences.massVolumeUnit)
                .filter { it <= options.maxSize }
            if (saladSizes.isEmpty()) return
            // A random allowed size is chosen and fixed on the salad option.
            val maxAchieveableSize = saladSizes.random().deepCopy()
            val saladOption =
                options.fetchObjectWithFixedSelecedSize(maxAchieveableSize.toDouble())
            val requiredMealUID = Meal.generateMealUID(mUser!!.userID, this, mCurrentDailyRecord!!.registrationDate)
            saladOption.mealUID = requiredMealUID
            plannerFoods.add(saladOption)
        }
    }





    /**
     * Fallback run last: adds a salad only when none was planned and the meal holds at most two
     * items.
     */
    private fun addSaladToSaveTheMeal(plannerManagerParameter: PlannerManagerParameter) {
        if (plannerFoods.isNotEmpty() && plannerFoods.any {
                it.macroType == "Salad"
            }) return
        // For example, with only a protein and a carb planned (size 2), a salad is added; with
        // three items it is not.
        if (plannerFoods.size <= 2) {
            val indexOfDinnerSelectedFoodByUser =
                mPlannerFoodsSelectedByUser.indexOfFirst { it.macroType == "Salad" }
            if (indexOfDinnerSelectedFoodByUser == -1) return
            val saladFood =
                mPlannerFoodsSelectedByUser[indexOfDinnerSelectedFoodByUser]
             val saladOption =
                saladFood.fetchObjectWithFixedSelecedSize(133.3)
            val requiredMealUID = Meal.generateMealUID(mUser!!.userID, this, mCurrentDailyRecord!!.registrationDate)
            saladOption.mealUID = requiredMealUID
            plannerFoods.add(saladOption.copy())
        }
    }


    // Function to generate recipes based on the provided parameters.
    @Throws(Failure.MealCombinationNotPossible::class)
    private fun generateRecipes(plannerManagerParameter: PlannerManagerParameter) {
        // Pick a random recipe from the meal foods.
        val selectedeRecipeCasted =
            plannerManagerParameter.mealFoods.random() as Recipe

        // Create a copy of the selected recipe.
        val selectedRecipe = selectedeRecipeCasted.deepCopy()

        // Check if the current meal has repetitive recipes.
        if (mCurrentDailyRecord?.checkIfMealHaveRepetitiveRecipes() == true) throw Failure.MealCombinationNotPossible()

        // Print the recipe being evaluated.
        println("Receta para evaluiar ${selectedRecipe.name}")
        // The adjustment below takes this Dinner, false and the user, and returns the fitted foods
        // or null or empty.
        println("Receta servingsdefa ${selectedRecipe.servings}")

        // Fetch the best adjusted recipe based on the provided parameters.
        val saladOption = selectedRecipe.fetchBestAdjustmentWithoutCouroutinesNewLogic(this, false, mUser!!)
        println("Receta seleccionada fiteada ")

        // If no adjustment was found, clear the planner foods, record the recipe and fail.
        if (saladOption.isNullOrEmpty()) {
            // Clears any planner foods so a failed recipe leaves no partial simple foods in the
            // meal.
            plannerFoods.clear()
            // Records the recipe that could not be fitted, tagged "dinner", in the parameter's
            // selectedFoods before failing.
            plannerManagerParameter.selectedFoods.add(Pair("dinner", selectedRecipe))
            throw Failure.MealCombinationNotPossible()
        }

        // Set the foods of the selected recipe.
        selectedRecipe.foods = saladOption
        // Generate a unique meal UID for the selected recipe.
        val requiredMealUID = Meal.generateMealUID(mUser?.userID ?: "", this, registrationDateUTC.convertUtcToLocal())
        // This UID uses the meal's own UTC registration date converted to local time and an empty
        // user ID when mUser is null, while the food helpers use the daily record's
        // registrationDate.
        selectedRecipe.mealUID = requiredMealUID
        // Calculate the nutrition label for the selected recipe.
        val nutritionLabel = selectedRecipe.fetchNutritionLabelCalculated(selectedRecipe.foods)
        // Print the calories of the selected recipe.
        println("RECIPE CALORIES ${nutritionLabel.calories}")

        // Add the modified recipe to the list of recipes.
        recipes.add(selectedRecipe)
        // Mark that recipes were generated.
        plannerSuggestionTypeGenerated = "recipes"

    }

    // Function to generate simple food items based on the provided parameters.
    private fun generateSimpleFoods(plannerManagerParameter: PlannerManagerParameter) {
        // Add a salad item to the meal.
        addSalad(plannerManagerParameter)
        // Add a beverage item to the meal.
        addBeverage()
        // Add a protein-based food item to the meal.
        addProtFood()
        // Add a carbohydrate-based food item to the meal.
        addCarbFood()
        // Add a lipid-based food item to the meal.
        addFatFood()
        // Add a salad item to the meal if there isn't one already (after other items have been added).
        addSaladToSaveTheMeal(plannerManagerParameter)

        // Set even when no helper managed to add a food.
        plannerSuggestionTypeGenerated = "foods"

    }


    /**
     * A recipe with a complementary salad always qualifies. Without one, it qualifies only if it
     * has no protein-category food and targetCalories minus selectedProts exceeds 20, e.g. 600 −
     * 30 = 570 qualifies.
     */
    private fun includeAdditionalProteinToRecipe(recipe: Recipe): Boolean {
        val containSalad = recipe.recipeTags.hasComplementarySalad
        if (!containSalad) {
            val arrayFoodsFromMealCategoriesContainProtein = recipe.foods.filter { it.categoryProtein }
            if (!((arrayFoodsFromMealCategoriesContainProtein.isEmpty() && (targetCalories - recipe.selectedProts > 20)))) return false
        }
        return true
    }

    /**
     * Always adds a salad when lunch had none; when lunch had one, a coin flip decides.
     */
    fun includeSaladDinner(plannerManagerParameter: PlannerManagerParameter): Boolean {
        return if (lunchHasSalad) {
            Random().nextBoolean()

        } else {
            true
        }
    }

    /**
     * True only when the recipe has fewer than three "Verduras" or "Frutas" foods totalling under
     * 100 and carries neither salad tag. For example, two vegetables of 40 each give 80, so it
     * qualifies.
     */
    private fun includeAdditionalSaladToRecipe(recipe: Recipe): Boolean {
        val arrayFoodsOfMealCategoriesAllowedForSalad =
            recipe.foods.filter { it.category == "Verduras" || it.category == "Frutas" }
        val sumAmmountVegetablesOnFoodsOfMealCategorie =
            arrayFoodsOfMealCategoriesAllowedForSalad.sumOf { it.selectedServingSizePerSelectedNumberOfServings }
        return if ((arrayFoodsOfMealCategoriesAllowedForSalad.count() < 3) && sumAmmountVegetablesOnFoodsOfMealCategorie < 100 && !recipe.recipeTags.hasSaladTag && !recipe.recipeTags.hasComplementarySalad) true else false
    }




    /**
     * If a "Beverage" already exists in any meal the answer is false; otherwise a coin flip
     * decides.
     */
    private fun includeBeverageDinner(): Boolean {
        val indexOfDinnerSelectedFoodByUser =
            fetchAllFoodsOfAllMeals.indexOfFirst { it.macroType == "Beverage" }
        if (indexOfDinnerSelectedFoodByUser == -1) return Random().nextBoolean()
        return false
    }


     @Throws(Failure.MealCombinationNotPossible::class)
     override suspend fun addMealItems(plannerManagerParameter: PlannerManagerParameter){
         // Clears earlier items first so repeated calls replace the dinner instead of adding to
         // it.
         deleteMealItems()
         mUser = plannerManagerParameter.user
         mCurrentDailyRecord = plannerManagerParameter.dailyRecord
         mPlannerFoodsSelectedByUser = plannerManagerParameter.extraFoods
         // A selectedIndex of -1 means no explicit choice, so the diet's plannerSuggestionType is
         // used instead.
         var indexToGenerate = plannerManagerParameter.selectedIndex
         if(indexToGenerate == -1){
             indexToGenerate = plannerManagerParameter.user.diet.plannerSuggestionType
         }
         // 0: recipes, 1: simple foods, 2: random choice between both
         if(indexToGenerate == 0){
            generateRecipes(plannerManagerParameter)
         }
         else if (indexToGenerate == 1){
            generateSimpleFoods(plannerManagerParameter)
         }
         else if( indexToGenerate == 2){
             // Mode 2 flips a coin. Any index other than 0, 1 or 2 leaves the meal empty after the
             // clear.
             if(Random().nextBoolean()) generateSimpleFoods(plannerManagerParameter) else generateRecipes(plannerManagerParameter)
         }
     }

    companion object {
        /**
         * Display name and position used for dinner.
         */
        const val NAME = "Cena"
        const val ORDER = 4
        const val BASE_PORTION = 0.225
        /**
         * Protein, carb and fat bounds are all ±0.50 and calorie bounds ±0.25, each pair symmetric
         * around zero.
         */
        const val UPPER_LIMIT_PROTS = 0.50
        const val LOWER_LIMIT_PROTS = -0.50
        const val UPPER_LIMIT_CARBS = 0.50
        const val LOWER_LIMIT_CARBS = -0.50
        const val UPPER_LIMIT_FATS = 0.50
        const val LOWER_LIMIT_FATS = -0.50
        const val UPPER_LIMIT_CALORIES = 0.25
        const val LOWER_LIMIT_CALORIES = -0.25
    }


    /**
     * False when there is no daily record, no Lunch among its meals, or no planner food with
     * macroType "Salad" in that lunch.
     */
    val lunchHasSalad: Boolean
        get(){
            val indexMealCategories = mCurrentDailyRecord?.mealProgress?.meals ?: return false
            val indexLunch =
                indexMealCategories.indexOfFirst { it is Lunch }
            if (indexLunch == -1) return false
            val lunchFoods = indexMealCategories[indexLunch].fetchMealItems().filterIsInstance<PlannerFood>()
            val indexOfLunchSelectedFoodByUser =
                lunchFoods.indexOfFirst { it.macroType == "Salad" }
            if (indexOfLunchSelectedFoodByUser == -1) return false
            return true
        }

    /**
     * Each of these getters filters the user's extra foods by includeInDinner and one macroType
     * and returns a new list of copies made with copy(). They read mPlannerFoodsSelectedByUser as
     * set by addMealItems.
     */
    val selectedDinnerProtFoods: List<PlannerFood>
        get()  {
            val selectedProtFoodsByUser =  ArrayList(mPlannerFoodsSelectedByUser.filter { it.includeInDinner && it.macroType == "Protein" }.map { it.copy()  })
            return selectedProtFoodsByUser
        }

    val selectedDinnerCarbFoods: List<PlannerFood>
        get()  {
            val selectedCarbFoodsByUser =  ArrayList(mPlannerFoodsSelectedByUser.filter { it.includeInDinner && it.macroType == "Carb" }.map { it.copy()  })
            return selectedCarbFoodsByUser
        }

    val selectedDinnerFatFoods: List<PlannerFood>
        get()  {
            val selectedFatFoodsByUser =  ArrayList(mPlannerFoodsSelectedByUser.filter { it.includeInDinner && it.macroType == "Fat" }.map { it.copy()  })
            return selectedFatFoodsByUser
        }

    val selectedDinnerBeverages: List<PlannerFood>
        get()  {
            val selectedBeveragesByUser =  ArrayList(mPlannerFoodsSelectedByUser.filter {it.includeInDinner && it.macroType == "Beverage" }.map { it.copy()  })
            return selectedBeveragesByUser
        }


}
