package app.sync3

import android.content.Context
import app.core.CompositeDelegate
import app.data.bridge.ObvaBexMemberDao
import app.data.mapper.RecipeRepository
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord3.FoodLocalDataSource
import app.dailyrecord3.QuickItemLocalDataSource
import app.dailyrecord3.UnlockedRecipeLocalDataSource
import app.di.SwitchingProvider
import app.format.SupportHelper
import app.meal2.SessionStore
import app.mediacodec.PreferencesHolder
import app.migrations.AppPreferences
import app.notifications4.deepCopySerializable
import app.permission.ConfigProvider
import app.reorder.PlannerFoodRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.UploadedProduct
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ObvaBexService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RecipeService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.domain.InsertMealItemMealResponse
import java.util.Date
import java.util.UUID

class MealRepository(
    private val mealsServices: MealsServices,
    private val foodLocalSource: FoodLocalDataSource,
    private val recipeRepository: RecipeRepository,
    private val dataStore: QuickItemLocalDataSource,
    private val userSession: SessionStore,
    private val dailyRecordRepository: DailyRecordRepository,
    val mealRepository: app.dailyrecord3.MealRepository,
    private val plannerFoodRepository: PlannerFoodRepository,
    private val aiFoodStore: AnalyticsLogger,
    private val cacheStore: PreferencesHolder,
    private val draletoUtilsRefactor: SupportHelper,
    private val recipeService: RecipeService,
    private val analytics: AnalyticsTracker,
    private val preferencesStore: SessionStore,
    private val userServices: UserServices,
    private val logServices: LogServices,
    private val obvaBexService: ObvaBexService,
    private val cloudSyncProvider: ObvaBexMemberDao,
    private val dailyPlanItemServices: DailyPlanItemServices,
    private val sharedPreferences: AppPreferences,
    private val cacheStore2: CompositeDelegate,
    private val cloudFunctionApi: CloudFunctionApi,
    private val dataSource: UnlockedRecipeLocalDataSource,
    analyticsLogger: AnalyticsLogger,
    private val userServices2: UserServices,
    configProvider: ConfigProvider,
    chatUiState: ChatUiState,
    private val migrationUseCaseProvider: SwitchingProvider,
    private val draletoAIApi: DraletoAIApi,
    private val regularItemsServices: RegularItemsServices,
    private val context: Context
) : MealsSource {
    suspend fun loadFavoriteItem(idItem: String, format: String, isRecipe: Boolean): Response<Any?> {
        return try {
            // A missing user makes !! throw; the catch records it and returns Response.Error.
            val user = userSession.loadUser()!!
            when (val response = mealsServices.fetchDocumentFromFavoritesCollection(idItem, format)) {
                is Response.Success -> {
                    val document = response.data
                    val regularItem =
                        if (isRecipe) Recipe.fetchRecipeWithDocumentSnapshot(document)
                        else Food.fetchFoodWithDocumentSnapshot(document, user.height)
                    Response.Success(regularItem)
                }
                is Response.Error -> response
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }
    suspend fun fetchUploadedProducts(): Response<Any?> {
        return try {
            val idUser = userSession.getCurrentUserId()
            val response = mealsServices.fetchAllUploadedProducts(idUser)
            val documents = when (response) {
                is Response.Success -> response.data
                is Response.Error -> return Response.Error(
                    Failure.DataNotFound("No se encontraron productos enviados")
                )
            }
            // Documents that fail to parse are skipped, as are those with status -1
            val uploadedProductList = documents.mapNotNull { document ->
                try {
                    // A missing or non-Timestamp "fecha" throws here; the inner catch drops only
                    // that document.
                    val date = (document.get("fecha") as com.google.firebase.Timestamp).toDate()
                    // A missing "estado" becomes -1 and the document is filtered out below; a
                    // non-numeric value throws and the document is skipped.
                    val status = (document.get("estado") ?: -1).toString().toInt()
                    val canSearch = document.get("mensaje") ?: ""
                    var uploadedMessage = ""
                    uploadedMessage = canSearch.toString()
                    val productName = (document.get("nombre") ?: "").toString()
                    val labelPictureURL = (document.get("linkFotoEmpaque") ?: "").toString()
                    val barcodePictureID = (document.get("idFotoCodigoBarras") ?: "").toString()
                    // toBoolean() is true only for the text "true", ignoring case, so any other
                    // stored value reads as false.
                    val isFavorite = (document.get("favorito") ?: false).toString().toBoolean()
                    val favoriteID = (document.get("favoriteID") ?: "").toString()
                    val objectID = (document.get("objectID") ?: "").toString()
                    val acceptedFreePremium =
                        (document.get("acceptedFreePremium") ?: false).toString().toBoolean()
                    // Accepted products (status 1) with a name or a label photo get a search hint
                    // instead of the stored message. For example, name "Avena" with a barcode
                    // photo gives "Búscalo como “Avena” o escanea su código de barras".
                    if ((productName != "" || labelPictureURL != "") && (status == 1)) {
                        val optionalMessage =
                            if (barcodePictureID != "") " o escanea su código de barras"
                            else ""
                        uploadedMessage = "Búscalo como “$productName”${optionalMessage}"
                    }
                    if (status != -1) {
                        UploadedProduct(
                            registrationDate = date,
                            sentFrom = "",
                            labelPictureURL = labelPictureURL,
                            barcodePictureID = barcodePictureID,
                            isFavorite = isFavorite,
                            sentBy = "",
                            uploadedStatus = status,
                            uploadedMessage = uploadedMessage,
                            favoriteItem = true,
                            objectID = objectID,
                            favoriteID = favoriteID,
                            acceptedFreePremium = acceptedFreePremium
                        )
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            Response.Success(uploadedProductList)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }
    }
    // Not suspending, so every local save below runs on the caller's thread.
    fun saveMealItemsToLocal (
        mealsWithItems: Map<Meal, List<MealItem>>,
        selectedDate: Date
    ): Response<Any?> {
        return try {
            val user = userSession.loadUserWithRelations().toUser()
            val items = mutableListOf<MealItem>()
            // map is used only for its side effects; each item is completed with its parent meal,
            // the user and the date before it is grouped by type.
            mealsWithItems.map { (meal, regularItems) ->
                regularItems.forEach { mealItem ->
                    mealItem.addDataToInsertRoom(
                        parentMeal = meal,
                        user = user,
                        appSettings = sharedPreferences,
                        date = selectedDate
                    )
                    items.add(mealItem)
                }
            }
            // PlannerFood items are pulled out first so the type filters below only see what
            // remains; an item matching both PlannerFood and a later type would otherwise be saved
            // twice.
            val plannerFoods = items.filterIsInstance<PlannerFood>()
            items.removeAll(plannerFoods)
            val insertFoods = items.filterIsInstance<Food>()
            val insertRecipes = items.filterIsInstance<Recipe>()
            val insertQuickItems = items.filterIsInstance<QuickItem>()

            if (plannerFoods.isNotEmpty()) {
                val plannerFoods = plannerFoods.map {
                    it.toPlannerFoodModel()
                }
                plannerFoodRepository.saveFoods(plannerFoods)
            }

            // Each store is called only when its group has items, so empty groups cause no write.
            if (insertFoods.isNotEmpty()) {
                val foodModels = insertFoods.map {
                    it.toFoodModel()
                }
                foodLocalSource.saveFoods(foodModels)
            }

            if (insertRecipes.isNotEmpty()) {
                val recipeModels = insertRecipes.map {
                    it.toRecipeModel()
                }
                recipeRepository.insertFoods(recipeModels)
            }

            if (insertQuickItems.isNotEmpty()) {
                val quickItems = insertQuickItems.map {
                    it.toQuickItemModel()
                }
                dataStore.saveQuickItems(quickItems)
            }

            Response.Success(true)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }
    // Assigns fresh ids, the meal link, the date and the order to each item, saves local copies by
    // type, and returns the items with their day's record.
    suspend fun insertMealItems(
        mealItems: ArrayList<MealItem>,
        meal: Meal,
        eaten: Boolean,
        isAtTheEndOfTheList: Boolean,
    ): Response<Any?> {
        return try {
            val mealModel =
                mealRepository.getMealByDayAndId(userSession.getCurrentUserId(), meal.dailyRecordID, meal.uid, meal.realRegistrationDate) ?: buildMealModel(meal)
            // New orders continue after the highest existing one. With stored orders 0, 3 and 5,
            // three items added at the end get 6, 7 and 8; with no stored items they get 1, 2 and
            // 3.
            val lastOrder = meal.fetchMealItems().maxByOrNull { it.order }
            var maxOrder = lastOrder?.order ?: 0
            maxOrder++
            mealItems.forEach { mealItem ->
                mealItem.uniqueID = UUID.randomUUID().toString()
                // While getLastDailyRecordMealPlanBuilder() is non-null, new items are never
                // marked eaten, whatever the caller passes.
                mealItem.eaten = if (sharedPreferences.getLastDailyRecordMealPlanBuilder() == null) eaten else false
                mealItem.mealUID = mealModel.mealID
                mealItem.registrationDate = Date()
                mealItem.uid = 0
                // maxOrder still advances for every item when isAtTheEndOfTheList is false, but
                // only appended items use it.
                mealItem.order = if (isAtTheEndOfTheList) maxOrder else mealItem.order
                if (mealItem is Recipe) {
                    mealItem.foods.forEach { food ->
                        food.uid = Food.generateFoodUIDForRecipe(mealItem.foods)
                        food.uniqueID = UUID.randomUUID().toString()
                        food.recipeUID = 0
                        // Must run after the parent's mealUID and registrationDate are set above,
                        // or each food would copy the parent's old values.
                        food.mealUID = mealItem.mealUID
                        food.registrationDate = mealItem.registrationDate
                    }
                }
                maxOrder++
            }

            // The response returns mealItems, while the split and saves below work on
            // deepCopyItems, so removing PlannerFood entries here leaves the returned list whole.
            val deepCopyItems = mealItems.deepCopySerializable() as ArrayList<MealItem>
            // PlannerFood items are pulled out first so the type filters below only see what
            // remains; an item matching both PlannerFood and a later type would otherwise be saved
            // twice.
            val plannerFoods = deepCopyItems.filterIsInstance<PlannerFood>()
            deepCopyItems.removeAll(plannerFoods)
            val insertFoods = deepCopyItems.filterIsInstance<Food>()
            val insertRecipes = deepCopyItems.filterIsInstance<Recipe>()
            val insertQuickItems = deepCopyItems.filterIsInstance<QuickItem>()

            if (plannerFoods.isNotEmpty()) {
                val plannerFoods = plannerFoods.map {
                    it.toPlannerFoodModel()
                }
                plannerFoodRepository.saveFoods(plannerFoods)
            }

            if (insertFoods.isNotEmpty()) {
                val foodModels = insertFoods.map {
                    it.toFoodModel()
                }
                foodLocalSource.saveFoods(foodModels)
            }

            if (insertRecipes.isNotEmpty()) {
                val recipeModels = insertRecipes.map {
                    it.toRecipeModel()
                }
                recipeRepository.insertFoods(recipeModels)
            }

            if (insertQuickItems.isNotEmpty()) {
                val quickItems = insertQuickItems.map {
                    it.toQuickItemModel()
                }
                dataStore.saveQuickItems(quickItems)
            }

            val dailyRecord = dailyRecordRepository.getRecordById( meal.dailyRecordID)
            // Items are already saved locally by now; a missing daily record makes !! throw, and
            // the catch returns Response.Error despite those writes.
            Response.Success(InsertMealItemMealResponse(dailyRecord = dailyRecord!!.toDailyRecord(), mealItems = mealItems))
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
