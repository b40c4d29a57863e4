package app.sync3

import android.content.Context
import android.util.Log
import app.dailyrecord3.DateCache
import app.dailyrecord3.FoodLocalDataSource
import app.dailyrecord3.ProfileStore
import app.dailyrecord3.QuickItemLocalDataSource
import app.dailyrecord3.UnlockedRecipeLocalDataSource
import app.data.mapper.RecipeRepository
import app.meal2.SessionStore
import app.coroutines3.PreferenceStore
import app.notifications4.DateUtils
import app.reorder.PlannerFoodRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RecipeService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import java.util.Date
import javax.inject.Inject

// Saves meals and meal items together with their foods, recipes, planner foods and quick items.
class MealRepository @Inject constructor(
    private val mealsServices: MealsServices,
    private val foodLocalSource: FoodLocalDataSource,
    private val recipeRepository: RecipeRepository,
    private val dataStore: QuickItemLocalDataSource,
    private val dataSource: UnlockedRecipeLocalDataSource,
    @ApplicationContext private val context: Context,
    private val plannerFoodRepository: PlannerFoodRepository,
    private val mealRepository: ProfileStore,
    private val recipeService: RecipeService,
    private val userSession: SessionStore,
    private val dailyRecordRepository: DateCache,
    private val aiFoodStore: AnalyticsLogger,
    private val preferencesStore: SessionStore,
    val appSettings: PreferenceStore,
    private val userServices: UserServices
) : MealsSource {
    override suspend fun insertMealItemToMeal(item: MealItem, meal: Meal, uniqueID: String?): Response<*> {
        return try {
            // The meal is matched by current user, daily record, uid and real registration date;
            // with no stored match, a model is built from the passed meal.
            val mealModel = mealRepository.getMealByDayAndId(
                userSession.getCurrentUserId(),
                meal.dailyRecordID,
                meal.uid,
                meal.realRegistrationDate
            ) ?: buildMealModel(meal)
            val mealRelation = mealRepository.getMealRelation(mealModel.mealID)
            // The stored relation is preferred over the passed meal, so the new order counts items
            // already saved; the passed meal is only the fallback.
            val freshMeal = mealRelation?.toMeal() ?: meal

            var uDUUID = uniqueID

            if (uDUUID == null) {
                uDUUID = UUID.randomUUID().toString()
            }


            // The uid is cleared before the insert and then replaced by the id the insert returns.
            item.uniqueID = uDUUID
            item.mealUID = mealModel.mealID
            item.registrationDate = Date()
            item.uid = 0


            println("MEALITEMS ${meal.fetchMealItems().map { it.name }}")
            // An empty meal starts at order 1; otherwise the new item goes one past the order of
            // the last item under SortComparator(25).
            val lastOrderItem = if (freshMeal.fetchMealItems().isEmpty()) {
                1
            } else {
                val mealItemsSorted = freshMeal.fetchMealItems().sortedWith(SortComparator(25)).toList()
                println("mealItemssorted ${mealItemsSorted.map { it.order }}")

                mealItemsSorted.last().order + 1
            }

            item.order = lastOrderItem
            println("FINAL ORDER ${item.order}")

            Log.d("insertMealItemToMeal", "FoodName : ${item.name} mealUId ${item.mealUID}")

            // The item counts as eaten only when no meal plan builder daily record is stored.
            item.eaten = appSettings.getLastDailyRecordMealPlanBuilder() == null


            when (item) {
                is PlannerFood -> {

                    item.purchased = false

                    val plannerFoodModel =
                        item.toPlannerFoodModel()


                    val uidFoodInserted =
                        plannerFoodRepository.insertPlannerFood(plannerFoodModel)

                    // An insert result of -1 is reported as StorageFullException and returns at
                    // once, leaving item.uid at 0.
                    if (uidFoodInserted == -1L) return Response.Error(Failure.StorageFullException)

                    item.uid = uidFoodInserted.toInt()

                }

                is Food -> {

                    item.purchased = false

                    val uidFoodInserted =
                        foodLocalSource.insertFood(item.toFoodModel())

                    if (uidFoodInserted == -1L) return Response.Error(Failure.StorageFullException)

                    item.uid = uidFoodInserted.toInt()

                }

                is Recipe -> {

                    for (food in item.foods) {

                        // Every food in the recipe gets its uid from the whole foods list,
                        // recipeUID 0, and the mealUID set on the recipe above, so that assignment
                        // must come first.
                        food.uid = Food.generateFoodUIDForRecipe(item.foods)

                        food.purchased = false

                        food.uniqueID = UUID.randomUUID().toString()

                        food.recipeUID = 0

                        food.mealUID = item.mealUID

                    }


                    val uidRecipe =
                        recipeRepository.insertRecipe(
                            item.toRecipeModel()

                        )

                    if (uidRecipe == -1L) return Response.Error(Failure.StorageFullException)

                    item.uid = uidRecipe.toInt()

                    println("uidRecipe -> $uidRecipe")

                }

                is QuickItem -> {

                    val idQuickItemInserted =
                        dataStore.insertQuickItem(item.toQuickItemModel())

                    if (idQuickItemInserted == -1L) return Response.Error(Failure.StorageFullException)

                    item.uid = idQuickItemInserted.toInt()

                    // Quick entries also log an analytics event once they are stored.
                    aiFoodStore.getFirebaseAnalytics().logEvent(null, "ingresoRapido")

                }

                else -> {

                    // Any other MealItem type is not stored and comes back as an error.
                    return Response.Error(Failure.RoomDatabaseError("No se pudo guardar"))

                }

            }
            return Response.Success(item)

        } catch (e: Exception) {
            println(e)
            e.printStackTrace()
            Response.Error(e)
        }
    }
    override suspend fun insertMealItems(
        items: ArrayList<MealItem>,
        meal: Meal
    ): Response<*> {
        return try {
            var mealModel = mealRepository.getMealByDayAndId(
                userSession.getCurrentUserId(),
                meal.dailyRecordID,
                meal.uid,
                meal.realRegistrationDate
            ) ?: buildMealModel(meal)
            // Orders continue from the highest order in the passed meal, so existing orders 1..3
            // and two new items give 4 and 5; an empty meal starts at 1.
            var lastOrderItem = 0
            meal.fetchMealItems().maxByOrNull { it.order }?.order?.let { lastOrderItem = it }

            for (item in items) {
                lastOrderItem++
                item.uniqueID = UUID.randomUUID().toString()
                // Batch inserts always mark items as not eaten, unlike the single insert.
                item.eaten = false
                item.mealUID = mealModel.mealID
                item.registrationDate = Date()
                item.uid = 0
                item.order = lastOrderItem
                when (item) {
                    is Recipe -> {
                        for (food in item.foods) {
                            food.uid = Food.generateFoodUIDForRecipe(item.foods)
                            food.uniqueID = UUID.randomUUID().toString()
                            food.recipeUID = 0
                            food.mealUID = item.mealUID
                            food.registrationDate = item.registrationDate
                        }
                    }
                }

            }


            val plannerFoods = items.filterIsInstance<PlannerFood>()
            // Planner foods are removed from the caller's list itself before the other filters
            // run, so after this call items no longer holds them.
            items.removeAll(plannerFoods.toSet())
            val foods = items.filterIsInstance<Food>()
            val recipes = items.filterIsInstance<Recipe>()
            val quickItems = items.filterIsInstance<QuickItem>()

            // Return values from the batch saves are not checked; only an exception turns into an
            // error.
            if (plannerFoods.isNotEmpty()) {
                plannerFoodRepository.saveFoods(plannerFoods.map { it.toPlannerFoodModel() })
            }
            if (foods.isNotEmpty()) {
                foodLocalSource.saveFoods(foods.map { it.toFoodModel() })
            }
            if (recipes.isNotEmpty()) {
                recipeRepository.insertFoods(recipes.map { it.toRecipeModel() })
            }
            if (quickItems.isNotEmpty()) {
                dataStore.saveQuickItems(quickItems.map { it.toQuickItemModel() })
            }


            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
    override fun saveItems(
        items: List<MealItem>
    ): Response<*> {

        try {

            // Every item gets a fresh uniqueID, so saving the same items twice gives different
            // IDs.
            items.forEach { it.uniqueID = UUID.randomUUID().toString() }
            items.forEach {
                when (it) {
                    is Food -> {
                        it.purchased = false
                    }

                    is Recipe -> {
                        it.foods.forEach { it.purchased = false }
                    }
                }
            }

            val plannerFoods = items.filterIsInstance<PlannerFood>()
            val plannerFoodModel = plannerFoods.map { it.toPlannerFoodModel() }

            // Planner foods are kept out of the food, recipe and quick item groups and keep their
            // purchased flag.
            val notPlannedFoods = items.filter { it !is PlannerFood }

            val recipes = notPlannedFoods.filterIsInstance<Recipe>()


            // Each recipe model is built before its foods get new unique IDs.
            val recipeModels = recipes.map { it.toRecipeModel() }

            for (recipe in recipes) {
                for (food in recipe.foods) {
                    food.uniqueID = UUID.randomUUID().toString()
                    food.purchased = false
                }

            }

            val foods = notPlannedFoods.filterIsInstance<Food>()

            val foodModels = foods.map { it.toFoodModel() }


            val quickItems = notPlannedFoods.filterIsInstance<QuickItem>()


            val quickItemsModels = quickItems.map { it.toQuickItemModel() }

            if (foodModels.isNotEmpty()) {
                foodLocalSource.saveFoods(foodModels)
            }

            if (recipeModels.isNotEmpty()) {
                recipeRepository.insertFoods(recipeModels)
            }
            if (plannerFoodModel.isNotEmpty()) {
                plannerFoodRepository.saveFoods(plannerFoodModel)
            }
            if (quickItemsModels.isNotEmpty()) {
                dataStore.saveQuickItems(quickItemsModels)
            }

            return Response.Success(true)

        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    override fun saveMeals(
        dailyRecordID: String,
        meals: List<Meal>,
    ): Response.Success<*> {


        val userID = userSession.getCurrentUserId()

        // All meals take the current user ID and the given daily record ID.
        val mealsModel = meals.map { it.toMealModel(userID, dailyRecordID) }

        mealRepository.syncMeals(mealsModel)

        // Success is returned whatever syncMeals does; failures surface only as exceptions.
        return Response.Success(true)

    }

    override fun createMealsForDailyRecords(
        dailyRecords: ArrayList<DailyRecordModel>,
        mealsToSave: ArrayList<MealModel>,
        mealsFetched: List<Number>,
        lastRegistrationDate: Date
    ):
            Response<*> {

        return try {


            val user = userSession.loadUserWithRelations().toUser()


            val date = DateUtils.normalizeDate(lastRegistrationDate)

            val mealIds = arrayListOf<String>()

            // The first daily record whose normalized date equals the normalized
            // lastRegistrationDate is used; times of day are ignored.
            val dailyRecordFound = dailyRecords.find {
                DateUtils.normalizeDate(it.fetchRealRegistrationDate()) == date
            }
            // With no matching daily record, mealsToSave is left as it was and an empty ID list is
            // returned.
            if (dailyRecordFound != null) {
                mealsFetched.forEach {

                    // Each fetched number is cut to an Int; the new model is appended to the
                    // caller's mealsToSave, and its ID goes into the result in the same order.
                    val meal = Meal.createMeal(
                        dailyRecordFound.toDailyRecord(), it.toInt(), user, context
                    )

                    val mealModel = meal.toMealModel(user.userID, dailyRecordFound.dailyRecordID)
                    mealsToSave.add(mealModel)

                    println("MEALID ${mealModel.mealID}")
                    mealIds.add(mealModel.mealID)
                }


            }


            Response.Success(mealIds)

        } catch (e: Exception) {

            Response.Error(e)

        }
    }


}
