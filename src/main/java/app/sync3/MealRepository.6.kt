package app.sync3

import android.util.Log
import app.data.mapper.RecipeRepository
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord3.FoodLocalDataSource
import app.dailyrecord3.QuickItemLocalDataSource
import app.dailyrecord3.UnlockedRecipeLocalDataSource
import app.format.SupportHelper
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.mediacodec.PreferencesHolder
import app.permission.UserSession
import app.reorder.PlannerFoodRepository
import app.responses.ResponseFactory
import app.notifications4.ListUtils
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFoodModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import dispatchers.MainDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.UUID

// This file is one part of the MealRepository class. It holds the methods that report brand
// changes, update favorites, save meals and meal items, and refresh the meals of a daily record.
// Used here, declared in other parts:
//   fun saveItems(items: List<MealItem>): Response
//   fun storeMealModels(dailyRecordId: String, meals: List<Meal>)
//   fun buildMealModel(meal: Meal): MealModel
class MealRepository(
    private val iOdispatcher: MainDispatcher,
    private val foodLocalSource: FoodLocalDataSource,
    private val recipeRepository: RecipeRepository,
    private val unlockedRecipeLocalSource: UnlockedRecipeLocalDataSource,
    private val quickItemLocalSource: QuickItemLocalDataSource,
    private val preferencesHolder: PreferencesHolder,
    private val preferencesLocal: AppPreferences,
    private val plannerFoodRepository: PlannerFoodRepository,
    private val mealRepository: app.dailyrecord3.MealRepository,
    private val sessionManager: SessionStore,
    private val dailyPlanItemServices: DailyPlanItemServices,
    private val userServices: UserServices,
    private val dailyRecordRepository: DailyRecordRepository,
    private val jwtMediator: SupportHelper,
    private val mealsServices: MealsServices
) : MealsSource {

    suspend fun reportBrandUpdate(food: Food, newBrand: String): Response {
        return try {
            sessionManager.loadUser()?.let {
                println("upload new brand")


                val body = hashMapOf(
                    "name" to food.name,
                    "brand" to food.brand,
                    "newValue" to newBrand,
                    "date" to Date(),
                    "userID" to it.id,
                    "country" to it.country,
                    "objectID" to food.objectId,
                    "type" to "brand"
                )



                // A successful upload is reported as true, and the service's own payload is
                // dropped.
                when(val response = mealsServices.reportBrand(body = body)){
                    is Response.Success->Response.Success(true)
                    is Response.Error->Response.Error(response.failure)
                }
            }?:Response.Success(true)
        }catch (e:Exception){
            Log.e("Error","fail",e)
            Response.Error(e)
        }


    }


    suspend fun updateFavoriteFood(
        favoriteId: String,
        data: HashMap<String, Any>
    ): Response {

        try {
            val uid =sessionManager.getCurrentUserId()


            mealsServices.updateFoodInFavorites(uid,favoriteId,data)

            return Response.Success(true)
        }catch (e:Exception){
            // The same exception is passed as both arguments to build the error response.
            return ResponseFactory.fromException(e, e)
        }
    }


    suspend fun saveMealsWithItems(mealsToSave: ArrayList<Meal>): Response {
        return try {
            for (meal in mealsToSave) {
                for (item in meal.fetchMealItems()) {
                    // Cada item recibe siempre un uniqueID nuevo
                    item.uniqueID = UUID.randomUUID().toString()

                    // The meal UID comes from the current user's ID, the meal's registration date
                    // and its meal type. With no current user, the !! throws and the whole save
                    // returns an error.
                    item.mealUID = MealModel.generateMealModelID(dId = UserSession.currentUser!!.userID,dDate = meal.realRegistrationDate,mealTypeId = meal.mealTypeModel.id)

                    // Obtener el último orden existente y agregar 1
                    if (item.order==-1){
                        // The new order is one past the highest order in the meal, counting items
                        // already numbered in this loop. For example, orders 2 and 5 give 6.
                        item.order = (meal.fetchMealItems().maxByOrNull { e -> e.order }?.order
                            ?: 0) + 1
                    }



                }
            }

            // Extraer todos los MealItem de todos los Meals
            val allMealItems: ArrayList<MealItem> = mealsToSave.flatMap { it.fetchMealItems() } as ArrayList<MealItem>

            val itemsToSave = ListUtils.toArrayList(allMealItems)

            // Meals are grouped by dailyRecordID, so each record's meals are stored in a single
            // call.
            val items = mealsToSave.groupBy {
                it.dailyRecordID // se agrupan los datos

            }

            // Meal models for every daily record are stored before the items of all meals are
            // saved in one batch.
            items.forEach { (date,items)->
                storeMealModels(date,items)
            }
            saveItems(itemsToSave)

            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }



    suspend fun updateMealItemPurchase(
        mealItem: MealItem,
        meal: Meal?,
        registrationDate: Date,
        createMealPlan: Boolean
    ): Response {

        try {

            val userId = sessionManager.getCurrentUserId()

            meal?.apply {
                // An existing meal for this record and day supplies its ID. Otherwise the ID is
                // taken from a freshly built meal model. With a null meal the item keeps its
                // current mealUID.
                mealItem.mealUID = mealRepository.getMealByDayAndId(
                    sessionManager.getCurrentUserId(),
                    date = dailyRecordID,
                    id = uid, day = this@apply.realRegistrationDate
                )?.mealID ?:buildMealModel(meal = this).mealID


            }


            when (mealItem) {
                is PlannerFood -> {
                    mealItem.isPurchased = false
                    // With no meal plan builder record the eaten flag stays as it is. Otherwise
                    // planner foods, foods and recipes are marked not eaten.
                    mealItem.isEaten = if (preferencesLocal.lastDailyRecordMealPlanBuilder == null)  mealItem.isEaten else false
                    plannerFoodRepository.updatePlannerFood(mealItem.toPlannerFoodModel())
                }

                is Food -> {
                    mealItem.isPurchased = false
                    mealItem.isEaten = if (preferencesLocal.lastDailyRecordMealPlanBuilder == null)  mealItem.isEaten else false
                    foodLocalSource.changeStatusFood(mealItem.toFoodModel())
                }

                is Recipe -> {
                    mealItem.foods.forEach {
                        mealItem.isEaten = if (preferencesLocal.lastDailyRecordMealPlanBuilder == null)  mealItem.isEaten else false
                        Log.d("updateMealItemIspUrchase", "${it.name} ${it.isPurchased}")
                        // Only recipe foods without a uniqueID get a fresh ID and a cleared
                        // purchase flag. Foods that already have an ID keep their purchase flag.
                        if (it.uniqueID.isEmpty()) {
                            it.isPurchased = false
                            it.uniqueID = UUID.randomUUID().toString()
                        }

                    }

                    recipeRepository.updateRecipe(mealItem.toRecipeModel())
                }

                is QuickItem -> {
                    // Unlike the other item types, quick items become eaten when a meal plan
                    // builder record exists.
                    mealItem.isEaten = if (preferencesLocal.lastDailyRecordMealPlanBuilder == null)  mealItem.isEaten else true
                    quickItemLocalSource.updateQuickItem(mealItem.toQuickItemModel())

                }
            }

            // If no daily record exists for the date, the !! throws and the method returns
            // Response.Error.
            val data = dailyRecordRepository.getRecordWithRelationsByDate(registrationDate)!!.toDailyRecord()

            data.mealProgress.updateConsumedCalories()


            if (createMealPlan)
                // This launch is not awaited, so the response returns before the plan item is
                // inserted or uploaded, and exceptions thrown inside it are not caught by the
                // surrounding try.
                CoroutineScope(Dispatchers.IO).launch {
                val currentTime = System.currentTimeMillis()


                val dailyPlanItemModel = data.toPlanItemModel(
                    status = true,
                    messageError = null,
                    modificationDate = currentTime
                )
                mealRepository.insertPlanItem(dailyPlanItemModel)

                dailyPlanItemServices.updatePlanItem(
                    uid = userId,
                    dailyPlanItemModel = dailyPlanItemModel
                )



            }



            return Response.Success(
                Pair(
                    mealItem,
                    data
                )
            )
        } catch (e: Exception) {
            return Response.Error(e)
        }

    }

    fun saveMealItems(mealItems: List<MealItem>): Response {

        return try {

            val listToSaveRecipes = ArrayList<RecipeModel>()
            val listFoods = ArrayList<FoodModel>()
            val listQuickItems = ArrayList<QuickItemModel>()
            val listPlannerFoods = arrayListOf<PlannerFoodModel>()


            listPlannerFoods.addAll(mealItems.filterIsInstance<PlannerFood>()
                .map { it.toPlannerFoodModel() })


            // Planner foods are removed here so they never reach the food, recipe or quick-item
            // lists.
            val listItems=mealItems.filterNot { it is PlannerFood }

            listItems.filterIsInstance<Recipe>().forEach {
                listToSaveRecipes.add(it.toRecipeModel())
                // Each recipe food is tied to its recipe and meal, and is saved in the same batch
                // as the standalone foods.
                it.foods.forEach { food ->
                    food.recipeUID = it.uid
                    food.mealUID = it.mealUID
                    if (food.uniqueID.isEmpty())
                        food.uniqueID = UUID.randomUUID().toString()

                    listFoods.add(food.toFoodModel())
                }

            }


            listFoods.addAll(listItems.filterIsInstance<Food>().map { it.toFoodModel() })

            listQuickItems.addAll(listItems.filterIsInstance<QuickItem>().map { it.toQuickItemModel() })



            // All four stores are called even when their list is empty.
            foodLocalSource.updateFoods(listFoods)
            recipeRepository.replaceFoods(listToSaveRecipes)
            plannerFoodRepository.updateFoods(listPlannerFoods)
            quickItemLocalSource.updateQuickItems(listQuickItems)



            Response.Success(true)

        } catch (e: Exception) {
            println(e)
            Response.Error(e)
        }

    }


    fun saveMeal(dataRecipe: DailyRecord,meal: Meal):Response{

        return try {

            val userId = sessionManager.getCurrentUserId()


            mealRepository.insertMealModels(arrayListOf(
                //generar los datos para insertarlos
                meal.toMealModel(userID = userId, dailyRecordID = dataRecipe.dailyRecordID)
            ))

            Response.Success(true)

        }catch (e:Exception){
            Response.Error(e)
        }
    }

    suspend fun refreshDailyRecordMeals(dataRecipe: DailyRecord) {
        try {
            val userId = sessionManager.getCurrentUserId()
            //generar los datos para insertarlos
            val mealsSaved = dataRecipe.mealProgress.meals.map {
                it.toMealModel(userID = userId, dailyRecordID = dataRecipe.dailyRecordID)
            }
            mealRepository.insertMeals(mealsSaved)
            dataRecipe.mealProgress.meals.forEach { meal ->

                //se actualiza el uid par que tenga su respectividad referencia a su meal al ser guardado en la base de datos
                meal.fetchMealItemsIncludingFoodRecipes().forEach {
                    // The mealUID is recomputed for every item, including foods inside recipes, so
                    // the saved items point to the meal models inserted above.
                    it.mealUID = Meal.generateMealUID(userId, meal, dataRecipe.registrationDate)
                }
            }
            //se guarda el item completo
            val mealItemToSave = g_2.i0(dataRecipe.mealProgress.meals)
            saveMealItems(mealItemToSave)

        } catch (e: Exception) {
            // Failures are only printed, and the caller gets no signal that the refresh failed.
            println(e)
        }
    }


}
