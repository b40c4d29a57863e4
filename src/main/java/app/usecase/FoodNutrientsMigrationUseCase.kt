/*
 * Brings stored foods, planner foods and recipes up to date with the server's nutrition data, then
 * writes the refreshed items back where they are used. migrateFood and migratePlannerFood each
 * fetch one item remotely, copy its nutrition fields onto the local copy and stamp it with the
 * current food version; on any failure they give back the unchanged item. migrateItem picks a path
 * by the item's type and migrates only items that report they need it. It then updates the item's
 * meal day, its favorite entry or both, and may refresh that day's record in a coroutine it does
 * not wait for. The other entry points wrap migrateItem for whole meals, repetitive items,
 * favorite recipes and daily records, and the current user is cached in a field after the first
 * migrateItem call.
 */
package app.usecase

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.sync3.AuthRepository2
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.SearchRepository
import app.sync3.UserRepository
import app.format.GlobalLoadingManager
import app.migrations.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import app.model.RecipeAnalytics
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RegularItemPlanItem
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import vision.detector.BottomSheetFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * dailyRecordRepository is a plain constructor parameter, not a property; the
 * dailyRecordRepository property further down keeps it.
 */
class FoodNutrientsMigrationUseCase(
    val firestoreSource: MealRepository,
    val authRepository: AuthRepository2,
    dailyRecordRepository: DailyRecordRepository2,
    val remoteSource: SearchRepository,
    private val globalLoadingManager: GlobalLoadingManager,
    val sharedPreferencesDraleto: AppPreferences,
    val localSource: DailyRecordSync,
    val userRepository: UserRepository,
    val context: Context,
){

    /**
     * Filled on the first migrateItem call and reused after that; the favorite-recipe branch reads
     * its imperial mass/volume preference from here.
     */
    private var user: User? = null

    /** The app preferences, under the name that the food-version migration reads them by. */
    val appPreferences: AppPreferences get() = sharedPreferencesDraleto

    /** The daily-record sync ([localSource]), under the name that the record migration (DailyRecordMigrationLambda) reads it by. */
    val dailyRecordSync: DailyRecordSync get() = localSource

    /**
     * What DailyRecordMigrationLambda hands a record's meals to ([DragContinuation]): this use case,
     * whose [invoke] (meals, flag) migrates meals, as MealRepository's first-commit call
     * `foodNutrientsMigration.get().invoke(listOf(meal), true)` shows. Guess: no repository of its own does it.
     */
    val foodRepository: FoodNutrientsMigrationUseCase get() = this


    /**
     * Refreshes one Food from the remote source under foodId. Every path returns Response.Success:
     * the updated copy when the fetch succeeds, otherwise the localFood that was passed in.
     */
    suspend fun migrateFood(
        localFood: Food,
        foodId: String
    ): Response<Food> {
        return try {
            // Any response other than Success, for example an error from the fetch, falls to the
            // else branch and leaves the food as it was.
            when (val response = remoteSource.fetchFood(foodId)) {
                is Response.Success -> {
                    // If the data is not a Food, the cast throws, and the catch below returns the
                    // local food.
                    val data = response.data as Food
                    // Only the nutrition-related fields and ghostServing are taken from the remote
                    // copy; every other field, such as name, mealUID and favorite state, stays
                    // local. The version is set to the current food version from AppPreferences.
                    val updatedLocalFood = localFood.copyFood(
                        nutrients = data.nutrients,
                        foodCategory = data.foodCategory,
                        foodSubcategory = data.foodSubcategory,
                        ingredients = data.ingredients,
                        processingLevel = data.processingLevel,
                        primaryAllergens = data.primaryAllergens,
                        secondaryAllergens = data.secondaryAllergens,
                        version = sharedPreferencesDraleto.getCurrentFoodVersion(),
                        ghostServing = data.ghostServing
                    )
                    Response.Success(updatedLocalFood)
                }
                else -> {
                    Response.Success(localFood)
                }
            }
        } catch (e: Exception) {
            // The failure is printed and sent to Crashlytics but not passed on, so callers still
            // get a Success holding the unchanged food.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Success(localFood)
        }
    }

    /**
     * [migrateFood] of [food] under its own object id, in the call form of the food lookup action:
     * the fresh nutrition data, or the unchanged food. Guess: [launchJobFood] and
     * [isFromOnBoardingAdaptingContent] change nothing here (the callers pass them through; no
     * loading or analytics run in this form).
     */
    suspend fun migrateFoodItem(food: Food, launchJobFood: Boolean, isFromOnBoardingAdaptingContent: Boolean): Response<Food> =
        migrateFood(food, food.objectId)

    /** [migratePlannerFood] of [food] under its Firestore id (its object id when it has none), as migrateItem reads it. */
    suspend fun migrateFoodItem(food: PlannerFood, launchJobFood: Boolean, isFromOnBoardingAdaptingContent: Boolean): Response<PlannerFood> =
        migratePlannerFood(food.firestoreId ?: food.objectId, food)

    /**
     * Does for a PlannerFood what migrateFood does for a Food, but it fetches with
     * fetchPlannerFood and builds the result with the data-class copy. It also always returns
     * Success, with localFood unchanged on failure.
     */
    suspend fun migratePlannerFood(
        objectId: String,
        localFood: PlannerFood
    ): Response<PlannerFood> {
        return try {
            when (val response = remoteSource.fetchPlannerFood(objectId)) {
                is Response.Success -> {
                    // A payload that is not a PlannerFood throws here, and the catch returns
                    // localFood.
                    val data = response.data as PlannerFood
                    val updatedLocalFood = localFood.copy(
                        nutrients = data.nutrients,
                        foodCategory = data.foodCategory,
                        foodSubcategory = data.foodSubcategory,
                        ingredients = data.ingredients,
                        processingLevel = data.processingLevel,
                        primaryAllergens = data.primaryAllergens,
                        secondaryAllergens = data.secondaryAllergens,
                        version = sharedPreferencesDraleto.getCurrentFoodVersion(),
                        ghostServing = data.ghostServing
                    )
                    Response.Success(updatedLocalFood)
                }
                else -> {
                    Response.Success(localFood)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Success(localFood)
        }
    }


    /**
     * Migrates one meal item and returns it. The item is returned unchanged when it does not need
     * migration or is of another kind. favorite only affects the saved favorite-recipe map,
     * fetchSpecificDailyRecord controls the later day refresh, and showLoadingManager controls the
     * loading indicator. onMigratingFood runs once, just before a migration starts.
     */
    suspend fun migrateItem(
        item: MealItem,
        favorite: Boolean = false,
        fetchSpecificDailyRecord: Boolean = true,
        showLoadingManager: Boolean = true,
        registerRecipeAnalytics: RecipeAnalytics? = null,
        onMigratingFood: () -> Unit = {},
    ): Response<MealItem> {
        // This runs before the try, so if there is no current user the !! throws out of
        // migrateItem instead of becoming a Response.Error.
        if(user == null) user = userRepository.getCurrentUser()!!

        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        try {
            when (item) {
                is PlannerFood -> {
                    // The loading indicator and onMigratingFood are triggered only when the item
                    // actually needs migrating.
                    if (item.requireMigration(context)) {
                        if(showLoadingManager)
                            globalLoadingManager.showLoading()
                        onMigratingFood()
                        // The Firestore id is preferred for the remote lookup; the object id is
                        // used only when firestoreId is null.
                        val foodObjectId = item.firestoreId ?: item.objectId
                        when (val response = migratePlannerFood(foodObjectId, item)) {
                            is Response.Success -> {
                                val food = response.data
                                firebaseAnalytics.logEvent("plannerFoodSuccess", Bundle().apply {
                                    putString("name", food.name)
                                    putString("objectId", foodObjectId)
                                })
                                Log.d("FoodNutrientsMigrationUseCase", "PLANNER FOOD ${food.name} MIGRATED")
                                // An empty mealUID means the food is not logged in a meal, so no
                                // day is updated and only the migrated food is returned.
                                if (food.mealUID.isNotEmpty()) {
                                    // The date taken from mealUID goes both to updateMealItem and
                                    // to the later day refresh.
                                    val date = food.obtenerFechaManual(food.mealUID)
                                    BottomSheetFactory.updateMealItem(
                                        repository = firestoreSource,
                                        food = food,
                                        isEditing = null,
                                        date = date
                                    )
                                    // The refresh is launched on a new main-thread scope and not
                                    // awaited, so migrateItem returns before the refresh finishes,
                                    // and cancelling the caller does not cancel it.
                                    if(fetchSpecificDailyRecord){
                                        (CoroutineScope(Dispatchers.Main)).launch {
                                            localSource.fetchDailyRecord(date)
                                        }
                                    }

                                }
                                return Response.Success(food)
                            }

                            else -> {
                                firebaseAnalytics.logEvent("plannerFoodError", Bundle().apply {
                                    putString("name", item.name)
                                    putString("objectId", foodObjectId)
                                })
                                Log.d("FoodNutrientsMigrationUseCase", "ERROR PLANNER FOODS ${(response as Response.Error).failure}")
                                // Failures are logged to analytics but the caller still gets
                                // Success with the original item.
                                return Response.Success(item)
                            }
                        }
                    } else {
                        return Response.Success(item)
                    }
                }

                is Food -> {
                    // Same flow as the planner-food branch, except that the lookup always uses
                    // objectId and favorites are handled on their own.
                    if (item.requireMigration(context)) {
                        if(showLoadingManager)
                            globalLoadingManager.showLoading()
                        onMigratingFood()
                        val foodObjectId = item.objectId
                        when (val response =
                            migrateFood(item, foodObjectId)) {
                            is Response.Success -> {
                                val food = response.data
                                Log.d("FoodNutrientsMigrationUseCase", "FOOD ${food.name} MIGRATED")
                                firebaseAnalytics.logEvent("FoodSuccess", Bundle().apply {
                                    putString("name", food.name)
                                    putString("objectId", item.objectId)
                                })
                                // A favorite food is written back only through updateFavoriteFood,
                                // and only when it has a firestoreId. That write is launched
                                // without waiting, and the meal day is not updated on this path.
                                if (food.isFavorite) {
                                    food.firestoreId?.let {
                                        (CoroutineScope(Dispatchers.Main)).launch {
                                            firestoreSource.updateFavoriteFood(response.data)
                                        }
                                    }
                                    return Response.Success(food)
                                } else {
                                    // A non-favorite food logged in a meal gets its meal entry
                                    // rewritten and, if fetchSpecificDailyRecord is set, its day
                                    // refreshed.
                                    if (food.mealUID.isNotEmpty()) {
                                        val date = food.obtenerFechaManual(food.mealUID)
                                        BottomSheetFactory.updateMealItem(
                                            repository = firestoreSource,
                                            food = food,
                                            isEditing = null,
                                            date = date
                                        )
                                        if(fetchSpecificDailyRecord){
                                            (CoroutineScope(Dispatchers.Main)).launch {
                                                localSource.fetchDailyRecord(date)
                                            }
                                        }

                                    }
                                    return Response.Success(food)
                                }
                            }

                            else -> {
                                Log.d("FoodNutrientsMigrationUseCase", "ERROR FOOD ${(response as Response.Error).failure}")
                                firebaseAnalytics.logEvent("FoodError", Bundle().apply {
                                    putString("name", item.name)
                                    putString("objectId", item.objectId)
                                })
                                return Response.Success(item)
                            }
                        }
                    } else {
                        return Response.Success(item)
                    }
                }

                is Recipe -> {
                    // If the recipe's food list is null, the !! throws, and the catch below turns
                    // it into Response.Error.
                    val requiresMigration = item.foods!!.any { it.requireMigration(context) }

                    // Migration runs only when at least one ingredient food needs it and the
                    // recipe itself also reports requireToMigrate.
                    if (requiresMigration && item.requireToMigrate()) {
                        if(showLoadingManager)
                            globalLoadingManager.showLoading()
                        onMigratingFood()
                        // The ingredient foods are migrated one after another, because each
                        // migrateFood call is awaited inside forEachIndexed.
                        val response: Response<Recipe> = coroutineScope {
                            item.foods!!.forEachIndexed { index, food ->
                                val foodObjectId = food.objectId
                                when (val response =
                                    migrateFood(food, foodObjectId)) {
                                    is Response.Success -> {
                                        val food = response.data
                                        // Each food is replaced in the recipe's own list, so the
                                        // recipe returned afterwards is the same object as item,
                                        // now holding the refreshed foods.
                                        item.foods!![index] = food
                                    }

                                    is Response.Error -> {}
                                }
                            }
                            Response.Success(item)
                        }
                        return if (response is Response.Error) {
                            firebaseAnalytics.logEvent("RecipeError", Bundle().apply {
                                putString("name", item.name)
                                putString("objectId", item.objectId)
                            })
                            Log.d("FoodNutrientsMigrationUseCase", "ERROR RECIPE ${response.failure}")
                            Response.Success(item)
                        } else {
                            // recipeToReturn is item itself, with its foods list already updated.
                            val recipeToReturn =
                                (response as Response.Success).data
                            Log.d("FoodNutrientsMigrationUseCase", "RECIPE ${recipeToReturn.name} MIGRATED")
                            firebaseAnalytics.logEvent("RecipeSuccess", Bundle().apply {
                                putString("name", item.name)
                                putString("objectId", item.objectId)
                            })
                            // For a favorite recipe, nothing is written unless it has a
                            // firestoreId; if it has one, the meal day (when mealUID is set) and
                            // the favorite document are both updated.
                            if (recipeToReturn.isFavorite) {
                                if (recipeToReturn.firestoreId != null) {
                                    if (recipeToReturn.mealUID.isNotEmpty()) {
                                        val date = recipeToReturn.obtenerFechaManual(recipeToReturn.mealUID)
                                        BottomSheetFactory.updateMealItem(
                                            repository = firestoreSource,
                                            food = recipeToReturn,
                                            isEditing = null,
                                            date = date
                                        )
                                        (CoroutineScope(Dispatchers.Main)).launch {
                                            // On this favorite path the day refresh is launched
                                            // whenever mealUID is set; fetchSpecificDailyRecord is
                                            // not checked.
                                            localSource.fetchDailyRecord(date)
                                        }
                                    }
                                    val documentId = recipeToReturn.firestoreId ?: ""
                                    // Imperial units are used only when the cached user's
                                    // preferences say so; a missing user or missing preference
                                    // gives metric (false).
                                    val isImperial = user?.preferences?.metricPreferences?.isImperialMassVolume
                                        ?: false
                                    // The favorite argument comes from the caller, and
                                    // migrateFavoriteRecipe passes true.
                                    val recipeHashMap = recipeToReturn.recipeToHashMapToSaveInFavorites(
                                        isImperial,
                                        true,
                                        favorite,
                                        context
                                    )
                                    // The favorite recipe document is rewritten under its
                                    // firestoreId with the map built just above.
                                    firestoreSource.saveFavoriteRecipe(documentId, recipeHashMap)
                                }
                                return Response.Success(recipeToReturn)
                            } else {
                                // A non-favorite recipe follows the same meal-day update and
                                // optional refresh as a non-favorite food.
                                if (recipeToReturn.mealUID.isNotEmpty()) {
                                    val date = recipeToReturn.obtenerFechaManual(recipeToReturn.mealUID)
                                    BottomSheetFactory.updateMealItem(
                                        repository = firestoreSource,
                                        food = recipeToReturn,
                                        isEditing = null,
                                        date = date
                                    )
                                    if(fetchSpecificDailyRecord){
                                        (CoroutineScope(Dispatchers.Main)).launch {
                                            localSource.fetchDailyRecord(date)
                                        }
                                    }
                                }

                                return Response.Success(recipeToReturn)
                            }
                        }
                    } else {
                        return Response.Success(item)
                    }
                }

                else -> {
                    // Item kinds other than PlannerFood, Food and Recipe are returned unmigrated.
                    return Response.Success(item)
                }
            }
        } catch (e: Exception) {
            // migrateFood and migratePlannerFood catch their own failures, so what reaches this
            // catch comes from the rest of the flow, for example a null recipe food list or a
            // failing updateMealItem. Only here does migrateItem return Response.Error.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }
    }


    /** The daily-record repository handed in, under the name FoodMigrationLambda2 reads the stored records by. */
    val dailyRecordRepository: DailyRecordRepository2 = dailyRecordRepository

    /**
     * Migrates one daily record (FoodMigrationLambda2): its meals' nutrients, then the daily sync for
     * its date, as DailyRecordMigrationLambda does it.
     */
    suspend fun migrateDailyRecord(record: DailyRecord): Any? = DailyRecordMigrationLambda(this, record).run()

    /**
     * Migrates a favorite recipe (RepetitiveItemInserter, which saves the result to the favorites
     * itself): [migrateItem] with the favorite flag set. Guess: the other flags keep their defaults.
     */
    suspend fun migrateFavoriteRecipe(recipe: Recipe): Response<MealItem> = migrateItem(recipe, favorite = true)

    /**
     * Migrates the food or recipe the database tab opens (RecipeFetchFlowLambda): [migrateItem] with [analytics]
     * registered; the migrated item, or [item] itself when the result is no RegularItem. Guess: [onlyServings],
     * [needSubstitutions] and [shouldFetchMainDetails] pick parts of a migration that [migrateItem] runs whole.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun migrateItem(
        item: RegularItem,
        onlyServings: Boolean,
        needSubstitutions: Boolean,
        shouldFetchMainDetails: Boolean,
        analytics: RecipeAnalytics,
    ): Response<RegularItem> =
        when (val response = migrateItem(item, registerRecipeAnalytics = analytics)) {
            is Response.Success -> Response.Success(response.data as? RegularItem ?: item)
            is Response.Error -> response
        }

    /**
     * Migrates the nutrients of every item of [meals] ([migrateItem], without refreshing their
     * days) and puts the migrated items back in their meals, as MealRepository calls it before it
     * stores a repetitive meal; the first failure is returned as it is. Guess: nothing shows what
     * [flag] selects, so it is not read.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(meals: List<Meal>, flag: Boolean): Response<List<Meal>> {
        // Meals are processed in order, and each meal's items are migrated in list order.
        for (meal in meals) {
            // The return inside map is a non-local return from invoke, so the first Error stops
            // everything. Meals earlier in the list have already had their items replaced, while
            // the failing meal and the ones after it are left untouched.
            val migratedItems = meal.fetchMealItems().map { item ->
                when (val response = migrateItem(item, fetchSpecificDailyRecord = false, showLoadingManager = false)) {
                    is Response.Success -> response.data
                    is Response.Error -> return response
                }
            }
            // Clearing happens only after every item of this meal has migrated, and the refreshed
            // items go back in their original order.
            meal.clearMealItems()
            meal.addMealItems(migratedItems)
        }
        return Response.Success(meals)
    }

    /**
     * Migrates the food or recipe that a repetitive item repeats (FoodMigrationLambda2, which saves
     * the results locally and remotely): its item goes through [migrateItem], without refreshing
     * days or showing the loading, and comes back as a plan item in a copy of [item]. Guess: an item
     * whose migration fails, or of another kind, is returned unchanged.
     */
    suspend fun migrateRegularItem(item: RepetitiveRegularItem): RepetitiveRegularItem {
        // The plan item is turned into a RegularItem so that migrateItem can pick the Food, Recipe
        // or PlannerFood path.
        val regularItem = item.regularItem.convertIntoRegularItem()
        // A failed migration gives back the repetitive item unchanged instead of an error.
        val migrated = when (val response = migrateItem(regularItem, fetchSpecificDailyRecord = false, showLoadingManager = false)) {
            is Response.Success -> response.data
            is Response.Error -> return item
        }
        // The migrated item is rebuilt as a plan item of its own kind; any other kind leaves the
        // repetitive item unchanged.
        val planItem: RegularItemPlanItem = when (migrated) {
            is Food -> migrated.toFoodModel().toFoodPlanItem(null)
            is Recipe -> migrated.toRecipeModel().toRecipePlanItem(null)
            is PlannerFood -> migrated.toPlannerFoodModel().toPlannerFoodPlanItem(null)
            else -> return item
        }
        // The new plan item takes over the old one's repetitiveRegularItemUID, so the copy stays
        // tied to the same repetition.
        planItem.repetitiveRegularItemUID = item.regularItem.repetitiveRegularItemUID
        // Only regularItem is replaced; every other field of the repetitive item is carried over
        // by copy.
        return item.copy(regularItem = planItem)
    }
}
