/*
 * Merges all of a date's daily records into the one daily record that the second repository
 * returns for that date. mergeDailyRecords loads the current user and both sources, then empties
 * the target's meals. For each meal type id except 999, it passes every source meal of that type
 * to createMergedMeal. createMergedMeal groups the meal items by case-insensitive name and folds
 * each group into its first item by summing serving counts and resetting cooking states.
 * createMergedMeal reads the user property that mergeDailyRecords sets, so mergeDailyRecords must
 * run first on the same instance.
 */
package app.usecase

import android.content.Context
import android.util.Log

import app.meal.ColorProvider as MealTypeID
import app.meal.CookingState as RecordTransfer
import app.core.ResponseFactory
import app.notifications4.deepCopy
import app.sync3.DailyRecordRepository2
import app.dailyrecord3.DailyRecordRepository as MealRepository2
import app.sync3.UserRepository2

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.CookingModeMealItem

import java.util.Date

/**
 * context is used only to build each merged meal through Meal.createMeal.
 */
class DailyRecordMerger(
    private val dailyRecordRepository: MealRepository2,
    private val userRepository: UserRepository2,
    private val mealListRepository: DailyRecordRepository2,
    private val context: Context,
) {
    /**
     * Assigned at the start of every mergeDailyRecords call. createMergedMeal reads it for the
     * imperial mass/volume preference, so calling createMergedMeal before any merge throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var user: User

    /**
     * Returns the record from mealListRepository with its meals replaced by merged ones. A
     * repository error, a missing user or an exception thrown while merging becomes the Response
     * built by ResponseFactory.fromException.
     */
    suspend fun mergeDailyRecords(date: Date): Response<DailyRecord> {
        return try {
            // A null current user throws NullPointerException here, which the catch below turns
            // into an error response.
            user = userRepository.getCurrentUser()!!
            // Throwing the failure sends it through the same catch path as any other exception.
            val dailyRecord = when (val dailyRecordResponse = dailyRecordRepository.fetchDailyRecordsByDate(date)) {
                is Response.Success -> dailyRecordResponse.data
                is Response.Error -> throw dailyRecordResponse.failure
            }
            val mealListResponse = mealListRepository.getDailyRecordByDate(date)
            when (mealListResponse) {
                is Response.Success -> {
                    // Null data returns InconsistentData directly, without going through
                    // ResponseFactory.
                    val mealList = mealListResponse.data ?: return Response.Error(Failure.InconsistentData())
                    // The result gets exactly one meal for each id kept here, in entry order, even
                    // when no source meal has that type; that meal then has no items.
                    val distinctMealsId = MealTypeID.entries.map(MealTypeID::id)
                        .filter { it != 999 }

                    val dailyMealsIds =
                        dailyRecord.flatMap { it.mealProgress.meals.map { meal -> meal.mealTypeModel.id } }
                            .distinct()
                    dailyMealsIds.sortedWith { first, second -> first.compareTo(second) }
                    // Clearing first means any meals the target record already held are replaced
                    // rather than merged a second time.
                    mealList.mealProgress.meals.clear()
                    distinctMealsId.forEach { mealId ->
                        val daylyRecordsMealList: ArrayList<Meal> = ArrayList()
                        // Collects the meals of every fetched record. For example, two records
                        // that each hold a breakfast give two meals to merge for the breakfast id.
                        dailyRecord.forEach {
                            daylyRecordsMealList.addAll(it.mealProgress.meals)
                        }
                        val mealsToMerge =
                            daylyRecordsMealList.filterTo(ArrayList()) { it.mealTypeModel.id == mealId }
                        println("meal to merge $mealId")
                        val mergedMeal = createMergedMeal(
                            meals = mealsToMerge,
                            mealTypeId = mealId,
                            mealList = mealList,
                            user = user,
                        )
                        mealList.mealProgress.meals.add(mergedMeal)
                    }
                    Log.d("dailyRecord", mealList.mealProgress.meals.map {
                        it.fetchMealItems().map { item -> item.name }
                    }.toString())
                    Response.Success(mealList)
                }

                is Response.Error -> {
                    throw mealListResponse.failure
                }
            }

        } catch (e: Exception) {
            // This also catches ClassCastException or NullPointerException raised by the casts and
            // !! inside createMergedMeal.
            ResponseFactory.fromException(e)
        }
    }

    /**
     * Builds one new meal of the given type for mealList from all items of the given meals.
     * Same-named items are collapsed into one, and the kept item carries the summed serving count.
     * The passed items are changed in place.
     */
    fun createMergedMeal(
        meals: ArrayList<Meal>,
        mealTypeId: Int,
        mealList: DailyRecord,
        user: User,
    ): Meal {
        // Trae todos los mealItems
        val listMealItems = ArrayList<MealItem>()
        meals.forEach { meal ->
            listMealItems.addAll(meal.fetchMealItems())
        }
        val groupedMealItem = groupItemsByName(listMealItems)
        // Starts empty; the folded items are added at the end.
        var newMeal = Meal.createMeal(
            mealList,
            mealTypeId,
            user,
            context,
        )
        // A group that holds both foods and recipes matches neither branch, so its first item is
        // kept unchanged apart from the basic servings added below.
        groupedMealItem.forEach { mealGruop ->
            val foods: ArrayList<Food> = mealGruop.mealItem.filterIsInstanceTo(ArrayList())
            val recipes: List<Recipe> = mealGruop.mealItem.filterIsInstance<Recipe>()

            // Basic servings are added to every food and every recipe ingredient before either
            // branch runs, so the conversions below can use them.
            foods.forEach() {
                it.addBasicServings()
            }

            // Agregar porciones básicas a los ingredientes de las recetas
            recipes.forEach { recipe ->
                recipe.foods.forEach {
                    it.addBasicServings()
                }
            }

            if (foods.isNotEmpty() && recipes.isEmpty()) {
                // Only logged in this branch; the sum below always converts to the basic serving.
                val isSameServing = hasSameServing(foods)
                val isDifferentSelectedCooking =
                    hasDifferentCookingStates(foods.filterIsInstanceTo(ArrayList<Food>()))

                Log.d("isSameServing", isSameServing.toString())
                Log.d("isDifferentSelectedCooking", isDifferentSelectedCooking.toString())
                Log.d("Serving", foods.map { it.selectedServing }.toString())
                // The group's first food becomes the merged item; the other foods only add their
                // serving counts to it.
                val mainItem = foods.first() as RegularItem
                mainItem.validateIfHasUnitServingSelected(true)
                Log.d("servingSelectedNumber", mainItem.selectedNumberOfServing.toString())
                var newSelectedNumberOfServing = 0.0

                // Each count is first converted to the basic serving, so the units match before
                // they are added. Two "Rice" foods at 1 and 2 converted servings give the raw
                // value "3.0" with type "number".
                foods.forEach { meal ->
                    meal.fetchNumberOfServingsWithBasicServing(this.user.preferences!!.metricPreferences.isImperialMassVolume)
                    newSelectedNumberOfServing += meal.selectedNumberOfServing
                }
                Log.d("NewSelectedNumberOfServingRaw", newSelectedNumberOfServing.toString())
                mainItem.selectedNumberOfServingsRaw = newSelectedNumberOfServing.toString()
                mainItem.selectedNumberOfServingType = "number"


                (mainItem as? Food)?.let { meal ->
                    meal.cookingState.let { cooking ->
                        if (!cooking.isNullOrEmpty() && isDifferentSelectedCooking) {
                            // When the group's foods disagree on their selected cooking state, the
                            // kept food's selection is reset to its own normalized base state.
                            meal.selectedCokkingState =
                                RecordTransfer.normalizeCookingState(meal.cookingState.toString())
                        }
                    }

                    Log.d("final_group_mealItem_cooking_state", meal.cookingState.toString())
                    Log.d("final_group_mealItem_selected_cooking_state", meal.selectedCokkingState)
                }

                Log.d("final_group_mealItem_Name", mainItem.name)

                Log.d("final_group_mealItem_selectedNumberServing", mainItem.selectedNumberOfServing.toString())
                Log.d("final_group_mealItem_servingCustom", mainItem.servingsCustom.toString())


            } else if (foods.isEmpty() && recipes.isNotEmpty()) {
                // Recipe-only group: the recipes' serving counts are summed into the first recipe,
                // and their ingredients are merged by name.
                val mainRecipe: Recipe = recipes.first()
                // The copies keep each recipe's values from before the summing below changes the
                // originals; the ingredient amounts are later computed from these copies.
                val recipesCopied: ArrayList<Recipe> =
                    ArrayList(recipes.map {
                        it.deepCopy() as Recipe
                    })
                // Guardar todos los valores de los ingredientes por separado
                recipesCopied.forEach {
                    // Uses the user passed as a parameter for the database language.
                    it.servingsCustom = it.servingsCalculated(user.databaseLanguage)
                }
                var selectedNumerServingRaw = 0.0
                // Each recipe is converted to its basic serving before its count is added, as in
                // the food branch.
                recipes.forEach { recipe ->
                    recipe.addBasicServings()
                    recipe.servingsCustom =
                        recipe.servingsCalculated(user.databaseLanguage)
                    recipe.fetchNumberOfServingsWithBasicServing(user.preferences!!.metricPreferences.isImperialMassVolume)
                    selectedNumerServingRaw += recipe.selectedNumberOfServing
                }

                // Guardar selected number of serving raw nuevo.
                mainRecipe.selectedNumberOfServingsRaw =
                    selectedNumerServingRaw.toString()
                mainRecipe.selectedNumberOfServingType = "number"

                // Ahora se recalcula todos los ingredientes
                val newFoods: ArrayList<Food> = ArrayList()

                // Each copy expands into ingredients scaled by its own serving and count.
                // Ingredients from all recipes are then regrouped by name.
                for (copyRecipe in recipesCopied) {
                    val newIngredients: List<Food> =
                        copyRecipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
                    newFoods.addAll(newIngredients)
                }

                val mergeIngredients = groupItemsByName(newFoods)

                mergeIngredients.forEach { group ->
                    val isDifferentSelectedCookingState =
                        hasDifferentCookingStates(group.mealItem)
                    val isSameServing = hasSameServing(group.mealItem)
                    // The first ingredient of each group is the one kept for the merged recipe.
                    val ingredient: Food = group.mealItem.first() as Food

                    Log.d("mergeIngredients", isSameServing.toString())
                    Log.d("mergeIngredients_name", ingredient.name.toString())
                    Log.d("mergeIngredients_isDifferentSelectedCookingState", isDifferentSelectedCookingState.toString())
                    Log.d("mergeIngredients_servingSelectedNumber", ingredient.selectedNumberOfServing.toString())

                    var newSelectedNumerOfServingRaw = 0.0
                    group.mealItem.forEach { food ->
                        (food as Food).let { meal: Food ->
                            meal.cookingState.let { cooking: String? ->
                                if (!cooking.isNullOrEmpty() && isDifferentSelectedCookingState) {
                                    meal.selectedCokkingState =
                                        RecordTransfer.normalizeCookingState(meal.cookingState.toString())
                                }
                            }

                            // Counts are converted only when the group's serving names differ.
                            // With a shared serving name, counts of 2 and 1 add directly to 3.0.
                            if (!isSameServing) {
                                meal.fetchNumberOfServingsWithBasicServing(this.user.preferences!!.metricPreferences.isImperialMassVolume)
                            }

                            Log.d("mergeIngredients_selectedNumberOfServing", food.selectedNumberOfServing.toString())

                            newSelectedNumerOfServingRaw += food.selectedNumberOfServing
                        }
                    }

                    Log.d("mergeIngredients_newSelectedNumerOfServingRaw", newSelectedNumerOfServingRaw.toString())

                    ingredient.selectedNumberOfServingsRaw =
                        newSelectedNumerOfServingRaw.toString()
                    ingredient.selectedNumberOfServingType = "number"


                    (ingredient as Food).cookingState.let { cooking ->
                        if (!cooking.isNullOrEmpty() && isDifferentSelectedCookingState) {
                            ingredient.selectedCokkingState =
                                RecordTransfer.normalizeCookingState(ingredient.cookingState.toString())
                        }
                    }


                    Log.d("final_group_mealItem_cooking_state", ingredient.cookingState.toString())
                    Log.d("final_group_mealItem_selected_cooking_state", ingredient.selectedCokkingState.toString())
                }


                val recipePayloadInformation = (recipes.first().deepCopy() as Recipe)

                // guardar ingredientes resultantes en receta original
                recipes.first().foods = ArrayList(mergeIngredients.map { it.mealItem.first() as Food })

                // The first recipe now holds the first ingredient of each merged group, so its
                // custom servings are recalculated from them.
                recipes.first().servingsCustom =
                    recipes.first().servingsCalculated(user.databaseLanguage)
            }
        }
        // The first item of every group, in order of first appearance, goes into the new meal.
        var finalMealItems = groupedMealItem.map {
            it.mealItem.first() as RegularItem
        } as ArrayList

        newMeal.addMealItems(finalMealItems)

        return newMeal
    }

    companion object {
        /**
         * Groups items whose names match when lowercased, keeping only RegularItem instances;
         * other items are dropped, and an empty input gives an empty list.
         */
        fun groupItemsByName(mealItems: ArrayList<*>): ArrayList<CookingModeMealItem> {
            val groupedMealItems = ArrayList<CookingModeMealItem>()
            // Solo nos quedamos con aquellos que sean regularItem
            val filteredMealItems = mealItems.filterIsInstance<RegularItem>()

            // Each item is matched by a linear search over the groups. For example, "Rice" then
            // "rice" form one group named "rice" that holds both items, with "Rice" first.
            filteredMealItems.forEach { item ->
                val existingGroup =
                    groupedMealItems.find { it.name.lowercase() == item.name.lowercase() }

                if (existingGroup != null) {
                    existingGroup.mealItem.add(item)
                } else {
                    val nuevoItem =
                        CookingModeMealItem(item.name.lowercase(), arrayListOf(item))
                    groupedMealItems.add(nuevoItem)
                }
            }



            return groupedMealItems
        }

        /**
         * Returns true when every item's selected serving has the same name, and also for an empty
         * list. An element that is not a RegularItem throws ClassCastException.
         */
        fun hasSameServing(mealItems: ArrayList<*>): Boolean {
            var selectedServing: String = ""

            mealItems.forEach { meal ->
                val regularMealItem: RegularItem = meal as RegularItem
                val mealServing = regularMealItem.selectedServing

                if (selectedServing.isEmpty()) {
                    // The first item's serving name becomes the reference that all later items are
                    // compared with.
                    selectedServing = mealServing.name
                } else {
                    if (mealServing.name != selectedServing) {
                        return false
                    }
                }
            }

            return true
        }

        /**
         * Returns true when two items that have a base cooking state differ in their normalized
         * selected cooking state. An element that is not a Food throws ClassCastException.
         */
        fun hasDifferentCookingStates(mealItems: ArrayList<*>): Boolean {
            var selectedCookingStates: String = ""

            mealItems.forEach { meal ->
                meal as Food
                // Items without a base cooking state are skipped, even if they have a selected
                // state.
                if (meal.cookingState.isNullOrEmpty()) return@forEach

                val cookingState = RecordTransfer.normalizeCookingState(meal.selectedCokkingState)
                if (selectedCookingStates.isEmpty()) {
                    selectedCookingStates = cookingState
                } else if (cookingState != selectedCookingStates) {
                    return true
                }
            }

            // Also reached when fewer than two items have a base cooking state.
            return false
        }
    }
}
