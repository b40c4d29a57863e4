/*
 * Acts as the meal data hub behind the MealsSource interface. It moves meal items and meals
 * between in-memory models and the device's per-type stores (foods, recipes, quick items, planner
 * foods, meal rows and daily records), and it calls remote services for favourites, product
 * uploads, label and package scans, AI-created items, recipe search, sharing and PDF export. Most
 * write paths first resolve the stored meal (getMealByDayAndId, else buildMealModel, which creates
 * and stores it) and stamp each item with that meal's id, a fresh uniqueID and an order. They then
 * split the items by type, taking PlannerFood out before Food because a PlannerFood also matches
 * Food. Public methods generally catch exceptions and answer Response.Success or Response.Error,
 * so callers branch on the result rather than on throws. Many members near the end are thin
 * aliases that expose the same logic or stores under the names other screens and use cases call.
 */
package app.sync3

import android.content.Context
import app.core.CompositeDelegate
import database.ObvaBexMemberDao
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
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.domain.InsertMealItemMealResponse
import java.util.Date
import java.util.UUID
import android.util.Log
import app.coroutines3.PreferenceStore
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import analytics.AnalyticsTracker
import app.notifications4.applyLocaleContext
import app.usecase.FoodNutrientsMigrationUseCase
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UnlockedRecipeModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.UnlockedRecipe
import java.util.Calendar
import java.util.Locale
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.google.firebase.firestore.FieldValue
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass.CreateFoodNutritionalLabelData
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass.CreateFoodPackageData
import android.graphics.Bitmap
import android.net.Uri
import app.imaging.PainterResources
import com.dalrivo.technologies.Draleto.refactor.core.bases.ScanFoodFailure
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.BelraVoMobileNutrientsResponse
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.belraVo.BelraVoEstimateResponse
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.BelraVoMobileDetailsResponse
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.ScanFoodFrontPackageWithImage
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.dataclass.DetailsSchema
import kotlinx.coroutines.Job
import app.permission.UserSession
import app.core.ResponseFactory
import app.notifications4.ListUtils
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerFoodModel
import android.content.Intent
import app.notifications4.toTitleCase
import mathutil.StringUtils
import app.sync3.UserRepository
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.createWithAI.CreateWithAI
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.FoodElasticV2
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.RecipeElasticV2
import app.model.meal.ShareType
import app.notifications4.RecipeNameFormatter
import app.notifications4.ViewExtensions
import app.util.UnitConverter
import kotlin.math.roundToInt
import app.notifications4.parseJsonList
import com.facebook.appevents.i_2
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PreferencesModel
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import com.google.firebase.functions.HttpsCallableResult
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.MealsRelations
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.supervisorScope
import retrofit2.Retrofit
import com.google.gson.GsonBuilder
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.CurrentMeal
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ExportDataRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ExportShoppingListRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RequestPDF
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RequestShoppingListPDF
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ShoppingListCategoryExportData
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.StringsRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import app.dailyrecord3.MealRepository as DailyMealRepository
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.LocalizedPlannerFood
import com.google.firebase.firestore.DocumentSnapshot
import com.dalrivo.technologies.Draleto.refactor.data.local.models.LocalBarcodesSaved
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem
import com.google.gson.reflect.TypeToken
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ElasticSearchRecipeResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipeFilterRemoteRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipePlannerRequest
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.RecipeFilterResponse
import imaging.BitmapUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.shoppingList.ShoppingListModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations

/**
 * Every collaborator is constructor-injected. userSession and preferencesStore are both
 * SessionStore values, and userServices and userServices2 are both UserServices, so the parameter
 * name each method reads, not the type, decides which instance it uses. context serves string
 * resources, the content resolver, locale wrapping and the Hilt component lookup in
 * syncDailyRecords.
 */
class MealRepository(
    val mealsServices: MealsServices,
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
    // The names that this class's merged parts use for the constructor's values.
    private val appSettings get() = sharedPreferences
    // appSettings, appPreferences and preferencesLocal all read the same AppPreferences instance,
    // so a value written through one of these names is seen through the others.
    private val appPreferences get() = sharedPreferences
    private val preferencesLocal get() = sharedPreferences
    private val draletoAiApi get() = draletoAIApi
    // elasticConfig, supportRemoteConfig and mealInfoDb are the one SupportHelper. The
    // elastic-version choice, the Android id sent as fcmToken, and the planner-food language, unit
    // and SIM-country lookups all go through it.
    private val elasticConfig get() = draletoUtilsRefactor
    private val supportRemoteConfig get() = draletoUtilsRefactor
    private val mealInfoDb get() = draletoUtilsRefactor
    private val mealServices get() = mealsServices
    // quickAddService is regularItemsServices, the service that createFood sends its
    // foodUploadMobile payload to.
    private val quickAddService get() = regularItemsServices
    private val applicationContext get() = context
    /** The localized planner foods' DAO, under the name the planner-food screens read. */
    val plannerFoodDao: CompositeDelegate get() = cacheStore2

    /** Guess: the repository's local side as the database tab reads it (localDataSource.preferences): the app preferences. */
    val localDataSource: LocalSource by lazy { LocalSource(sharedPreferences) }

    /** The local side of [MealRepository]: its app [preferences]. */
    class LocalSource(val preferences: AppPreferences)

    /**
     * Guess: the planner's selection (week to scroll to, selected day), shared through the repository; the
     * calendar's plannerState reads it, as PlanViewModel keeps its own plannerState.
     */
    val state: kotlinx.coroutines.flow.MutableStateFlow<planner.PlannerState> =
        kotlinx.coroutines.flow.MutableStateFlow(planner.PlannerState())

    /** The app context and the signed-in user's store, as the photo upload and planner-food lists read them. */
    val appContext: Context get() = context
    val userDao: SessionStore get() = userSession
    private val quickItemLocalSource get() = dataStore
    // sessionManager is userSession under another name. authRepository is userServices (not
    // userServices2), the service fetchExportPdf asks for a refreshed auth token.
    private val sessionManager get() = userSession
    private val authRepository get() = userServices

    // Reads one document from the favourites collection through
    // fetchDocumentFromFavoritesCollection(idItem, format). With isRecipe it parses a Recipe;
    // otherwise it parses a Food, whose parsing also takes the user's height. A service error is
    // passed through unchanged. Any thrown exception, including the one from a missing stored user
    // at the !! below, goes to Crashlytics and comes back as Response.Error.
    suspend fun loadFavoriteItem(idItem: String, format: String, isRecipe: Boolean): Response<Any?> {
        return try {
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
    // Builds the list of products the current user has sent, from the uploaded-product documents.
    // The list is returned even when some documents could not be read, because each document is
    // parsed inside its own try.
    suspend fun fetchUploadedProducts(): Response<Any?> {
        return try {
            val idUser = userSession.getCurrentUserId()
            val response = mealsServices.fetchAllUploadedProducts(idUser)
            // A service error is not passed on. It becomes DataNotFound with a fixed Spanish
            // message, so callers see the same failure for any service problem.
            val documents = when (response) {
                is Response.Success -> response.data
                is Response.Error -> return Response.Error(
                    Failure.DataNotFound("No se encontraron productos enviados")
                )
            }
            // Documents that fail to parse are skipped, as are those with status -1
            val uploadedProductList = documents.mapNotNull { document ->
                try {
                    // fecha must be a Firestore Timestamp. A missing or differently typed field
                    // throws inside this document's try, and the inner catch drops that one
                    // document instead of failing the whole list.
                    val date = (document.get("fecha") as com.google.firebase.Timestamp).toDate()
                    // A missing estado becomes -1, and the product is dropped below. A value whose
                    // text is not an integer throws NumberFormatException and is skipped like any
                    // other parse failure.
                    val status = (document.get("estado") ?: -1).toString().toInt()
                    val canSearch = document.get("mensaje") ?: ""
                    var uploadedMessage = ""
                    uploadedMessage = canSearch.toString()
                    val productName = (document.get("nombre") ?: "").toString()
                    val labelPictureURL = (document.get("linkFotoEmpaque") ?: "").toString()
                    val barcodePictureID = (document.get("idFotoCodigoBarras") ?: "").toString()
                    // Booleans go through toString().toBoolean(), so only a value whose text is
                    // "true", in any case, counts as true. A missing field reads as false.
                    val isFavorite = (document.get("favorito") ?: false).toString().toBoolean()
                    val favoriteID = (document.get("favoriteID") ?: "").toString()
                    val objectID = (document.get("objectID") ?: "").toString()
                    val acceptedFreePremium =
                        (document.get("acceptedFreePremium") ?: false).toString().toBoolean()
                    // For accepted products (estado 1) that have a name or a package photo, the
                    // stored message is replaced by a search hint. For example, the name "Avena"
                    // with a barcode photo id gives "Búscalo como “Avena” o escanea su código de
                    // barras"; without a barcode photo id the hint ends after the quoted name.
                    if ((productName != "" || labelPictureURL != "") && (status == 1)) {
                        val optionalMessage =
                            if (barcodePictureID != "") " o escanea su código de barras"
                            else ""
                        uploadedMessage = "Búscalo como “$productName”${optionalMessage}"
                    }
                    // Only estado -1 is filtered out. Every other status yields an UploadedProduct
                    // with sentFrom and sentBy left empty and favoriteItem set to true; that
                    // includes statuses for which the hint above keeps the stored message.
                    if (status != -1) {
                        UploadedProduct(
                            uploadedDate = date,
                            sentFrom = "",
                            packagePictureURL = labelPictureURL,
                            barcode = barcodePictureID,
                            saveInFavorite = isFavorite,
                            sentBy = "",
                            status = status,
                            messageResponse = uploadedMessage,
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
    // Not suspend, so the writes run on the caller's thread. Each item gets its mealUID from
    // addDataToInsertRoom (the user id, the parent meal and selectedDate) and is collected into
    // one list, which is then written per type. The item objects inside mealsWithItems are changed
    // in place.
    fun saveMealItemsToLocal (
        mealsWithItems: Map<Meal, List<MealItem>>,
        selectedDate: Date
    ): Response<Any?> {
        return try {
            val user = userSession.loadUserWithRelations().toUser()
            val items = mutableListOf<MealItem>()
            // map is used here only for its side effects; the list it builds is discarded.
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
            // Planner foods are pulled out first because a PlannerFood is also a Food. Without the
            // removeAll, the filter below would also write them to the food store.
            val plannerFoods = items.filterIsInstance<PlannerFood>()
            items.removeAll(plannerFoods)
            val insertFoods = items.filterIsInstance<Food>()
            val insertRecipes = items.filterIsInstance<Recipe>()
            val insertQuickItems = items.filterIsInstance<QuickItem>()

            // Stores are written in the order planner foods, foods, recipes, quick items, each
            // only when its list is non-empty. An exception from a later store leaves the earlier
            // writes in place; it is recorded in Crashlytics and Response.Error is returned.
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

            Response.Success(true)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }
    // Adds a batch of items to a meal and returns the refreshed day. Unlike the two-argument
    // override, it lets the caller choose the eaten flag and whether the items are placed after
    // the meal's last position.
    suspend fun insertMealItems(
        mealItems: ArrayList<MealItem>,
        meal: Meal,
        eaten: Boolean,
        isAtTheEndOfTheList: Boolean,
    ): Response<Any?> {
        return try {
            // Resolving the meal can create it. When no row matches, buildMealModel stores a new
            // meal of that type in the day and returns it, so every item below gets a mealUID that
            // names a stored meal.
            val mealModel =
                mealRepository.getMealByDayAndId(userSession.getCurrentUserId(), meal.dailyRecordID, meal.uid, meal.realRegistrationDate) ?: buildMealModel(meal)
            // Orders continue from the caller's meal object, not from the stored rows. With
            // existing orders 1, 2 and 5, maxOrder starts at 6; with an empty meal it starts at 1.
            val lastOrder = meal.fetchMealItems().maxByOrNull { it.order }
            var maxOrder = lastOrder?.order ?: 0
            maxOrder++
            mealItems.forEach { mealItem ->
                mealItem.uniqueID = UUID.randomUUID().toString()
                // The eaten argument is honoured only while no meal-plan-builder daily record is
                // stored. Once one is stored, the inserted items are marked not eaten.
                mealItem.eaten = if (sharedPreferences.getLastDailyRecordMealPlanBuilder() == null) eaten else false
                mealItem.mealUID = mealModel.mealID
                mealItem.registrationDate = Date()
                // uid is set to 0 before writing, as the single-item insert also does before its
                // store hands back the row id.
                mealItem.uid = 0
                // With isAtTheEndOfTheList true, two new items after orders 1 to 5 get 6 and 7.
                // With false, each item keeps the order it arrived with, although maxOrder still
                // advances.
                mealItem.order = if (isAtTheEndOfTheList) maxOrder else mealItem.order
                // A recipe's ingredient foods are re-stamped to follow the recipe: new uniqueIDs,
                // recipeUID 0, and the recipe's mealUID and registration date.
                if (mealItem is Recipe) {
                    mealItem.foods.forEach { food ->
                        food.uid = Food.generateFoodUIDForRecipe(mealItem.foods)
                        food.uniqueID = UUID.randomUUID().toString()
                        food.recipeUID = 0
                        food.mealUID = mealItem.mealUID
                        food.registrationDate = mealItem.registrationDate
                    }
                }
                maxOrder++
            }

            // Rows are written from a deep copy, so the removeAll below does not shrink mealItems.
            // The response still returns every item the caller passed, planner foods included,
            // with the ids and orders set above.
            val deepCopyItems = mealItems.deepCopySerializable() as ArrayList<MealItem>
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

            // The day is read back by dailyRecordID after the writes. A missing record makes !!
            // throw, and the method returns Response.Error although the items were already stored;
            // this catch does not report to Crashlytics.
            val dailyRecord = dailyRecordRepository.getRecordById( meal.dailyRecordID)
            Response.Success(InsertMealItemMealResponse(dailyrecord = dailyRecord!!.toDailyRecord(), mealItems = mealItems))
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    // Inserts one item at the end of a meal and returns it carrying the row id its store assigned.
    override suspend fun insertMealItemToMeal(item: MealItem, meal: Meal, uniqueID: String?): Response<*> {
        return try {
            val mealModel = mealRepository.getMealByDayAndId(
                userSession.getCurrentUserId(),
                meal.dailyRecordID,
                meal.uid,
                meal.realRegistrationDate
            ) ?: buildMealModel(meal)
            // The order is computed from the stored relation of the resolved meal when one exists,
            // so items stored since the caller loaded meal are counted. The caller's meal is used
            // only when no relation is found.
            val mealRelation = mealRepository.getMealRelation(mealModel.mealID)
            val freshMeal = mealRelation?.toMeal() ?: meal

            // A uniqueID supplied by the caller is kept; otherwise a random UUID is assigned.
            var uDUUID = uniqueID

            if (uDUUID == null) {
                uDUUID = UUID.randomUUID().toString()
            }


            item.uniqueID = uDUUID
            item.mealUID = mealModel.mealID
            item.registrationDate = Date()
            item.uid = 0


            println("MEALITEMS ${meal.fetchMealItems().map { it.name }}")
            // An empty meal gives order 1. Otherwise the new order is one more than the order of
            // the last item in the list sorted with SortComparator(25); when that list ends with
            // order 3, the new item gets 4.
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


            // PlannerFood is tested before Food because a PlannerFood also matches is Food. With
            // the Food branch first, planner foods would be written to the food store.
            when (item) {
                is PlannerFood -> {

                    item.purchased = false

                    val plannerFoodModel =
                        item.toPlannerFoodModel()


                    val uidFoodInserted =
                        plannerFoodRepository.insertPlannerFood(plannerFoodModel)

                    // A returned row id of -1 is reported as StorageFullException. The method then
                    // returns early, leaving item.uid at 0.
                    if (uidFoodInserted == -1L) return Response.Error(Failure.StorageFullException)

                    // The Long row id is narrowed with toInt() and written into item.uid. That
                    // value is what the Response.Success below hands back to the caller.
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

                    // Ingredient foods get new unique ids, purchased false, recipeUID 0 and the
                    // recipe's mealUID before toRecipeModel runs, so whatever the model copies
                    // from its foods is the new values. Their registrationDate is left as it was.
                    for (food in item.foods) {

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

                    // A stored quick item also logs the "ingresoRapido" event through aiFoodStore.
                    // The event is sent only after the insert returned a usable id.
                    aiFoodStore.getFirebaseAnalytics().logEvent(null, "ingresoRapido")

                }

                else -> {

                    // Any MealItem subtype other than these four is not written, and the method
                    // returns RoomDatabaseError.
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
    // Batch insert without the eaten and position options. Every item gets eaten false and an
    // order that continues after the highest order in the caller's meal object.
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
            var lastOrderItem = 0
            // lastOrderItem stays 0 for an empty meal, so the first item gets order 1. After a
            // highest order of 3, three items get 4, 5 and 6.
            meal.fetchMealItems().maxByOrNull { it.order }?.order?.let { lastOrderItem = it }

            for (item in items) {
                lastOrderItem++
                item.uniqueID = UUID.randomUUID().toString()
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
            // removeAll runs on items itself, the caller's ArrayList. Once this returns, the
            // planner foods are gone from that list, and a caller reusing the list sees only the
            // other items.
            items.removeAll(plannerFoods.toSet())
            val foods = items.filterIsInstance<Food>()
            val recipes = items.filterIsInstance<Recipe>()
            val quickItems = items.filterIsInstance<QuickItem>()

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
    // List overload of saveItems. Items get fresh uniqueIDs and a purchased reset, then each type
    // is written with its save call. Kotlin picks this overload only for arguments typed as List;
    // an argument typed as ArrayList<MealItem> resolves to the ArrayList overload further down,
    // which writes through insert calls instead.
    override fun saveItems(
        items: List<MealItem>
    ): Response<*> {

        try {

            items.forEach { it.uniqueID = UUID.randomUUID().toString() }
            // Planner foods match is Food too, so their purchased flag is reset along with plain
            // foods. A recipe resets only its ingredients' flags, and quick items are left as they
            // are.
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

            // Planner foods are excluded before the per-type filters, so a PlannerFood is not also
            // written as a plain Food.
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

            // Only top-level foods become food rows here; this method does not write a recipe's
            // ingredient foods as separate food rows.
            val foods = notPlannedFoods.filterIsInstance<Food>()

            val foodModels = foods.map { it.toFoodModel() }


            val quickItems = notPlannedFoods.filterIsInstance<QuickItem>()


            val quickItemsModels = quickItems.map { it.toQuickItemModel() }

            // Writes go foods, recipes, planner foods, quick items. A failure stops the remaining
            // writes and returns Response.Error without undoing the earlier ones.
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

    // No try here: an exception from the mapping or from syncMeals reaches the caller. The
    // declared type is Response.Success, so the method has no error value to return.
    override fun saveMeals(
        dailyRecordID: String,
        meals: List<Meal>,
    ): Response.Success<*> {


        val userID = userSession.getCurrentUserId()

        val mealsModel = meals.map { it.toMealModel(userID, dailyRecordID) }

        mealRepository.syncMeals(mealsModel)

        return Response.Success(true)

    }

    /** [saveMeals] for meals of several days, each stored under its own daily record. */
    @JvmName("saveMealsOfRecords")
    fun saveMeals(meals: List<Meal>): Response<Boolean> {
        // @JvmName is needed on these three overloads because List<Meal>, List<MealModel> and
        // List<RegularItem> erase to the same JVM signature. Meals are grouped by dailyRecordID,
        // so each day's models are built with their own record id; the per-group results are not
        // read.
        meals.groupBy { it.dailyRecordID }.forEach { (dailyRecordID, recordMeals) -> saveMeals(dailyRecordID, recordMeals) }
        return Response.Success(true)
    }

    /** Stores meal rows that are already models (DailyRecordValidator's default meals). */
    @JvmName("saveMealModels")
    fun saveMeals(meals: List<MealModel>): Response<Boolean> {
        // The models are written as given, with no user id added. An exception reaches the caller.
        mealRepository.syncMeals(meals)
        return Response.Success(true)
    }

    /** Stores new regular items as rows (RepetitiveItemGenerator's clones), as [saveMealItemList]. */
    @JvmName("saveRegularItemRows")
    fun saveMeals(items: List<RegularItem>): Response<Boolean> = saveMealItemList(items)

    // Builds, but does not write, a meal model for each requested meal type on the day matching
    // lastRegistrationDate. The models are appended to the caller's mealsToSave for the caller to
    // store, and their ids are returned.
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

            // Days are compared after normalizeDate on both sides, so the time of day does not
            // matter. With no matching record, nothing is appended and an empty id list is
            // returned as success.
            val dailyRecordFound = dailyRecords.find {
                DateUtils.normalizeDate(it.fetchRealRegistrationDate()) == date
            }
            if (dailyRecordFound != null) {
                mealsFetched.forEach {

                    // Each Number is truncated with toInt(), so 2.9 selects meal type 2.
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



    // Fills each meal that carries a repetitive-meal template with that template's items,
    // recomputes their nutrients, appends them to the meal, and returns the day of the first meal.
    override suspend fun processMeals(meals: ArrayList<Meal>): Response<DailyRecord?> {
        return try {
            for (meal in meals) {
                val fenroMex = meal.repetitiveMeals ?: continue
                // The meal's four item lists are cleared before the template's items are added, so
                // only the template's items are inserted.
                meal.foods.clear()
                meal.plannerFoods.clear()
                meal.recipes.clear()
                meal.quickItems.clear()

                meal.foods.addAll(fenroMex.foodItems)
                meal.plannerFoods.addAll(fenroMex.plannerFoodItems)
                meal.recipes.addAll(fenroMex.recipeItems)
                meal.quickItems.addAll(fenroMex.quickItems)

                // The provider's value is cast to FoodNutrientsMigrationUseCase. Any other type
                // throws ClassCastException, and the whole call ends as Response.Error.
                val mealWithNutrients = (migrationUseCaseProvider.get() as FoodNutrientsMigrationUseCase).invoke(listOf(meal), true)

                // A successful migration that returns no meal skips this meal entirely. A failed
                // migration falls back to the unmigrated meal, whose items are still inserted
                // without recomputed nutrients.
                val computedMeal: Meal = when (mealWithNutrients) {
                    is Response.Success -> mealWithNutrients.data?.firstOrNull()
                        ?: continue
                    is Response.Error -> meal
                }

                // The insert's Response is not checked, so a failed insert for one meal neither
                // stops the loop nor changes the result. Items go in as not eaten, after the
                // meal's last position.
                insertMealItems(
                    computedMeal.fetchMealItems(),
                    computedMeal,
                    false,
                    isAtTheEndOfTheList = true
                )
            }
            // The result is the day of the first meal. An empty meals list makes first() throw,
            // and a missing record makes !! throw; both are returned as Response.Error.
            Response.Success(mealRepository.getRecordById(meals.first().dailyRecordID)?.toDailyRecord()!!)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    // Not suspend. Records recipe ids as unlocked for the current user, merging them with any
    // record already stored.
    fun unlockRecipes(recipes: List<String>): Response<UnlockedRecipe> {
        return try {
            val uid = userSession.getCurrentUserId()
            val currentDate = Date()
            // The record id is built from a date shifted back by (day-of-week index − 1) days;
            // with an index of 1, no days are subtracted.
            val id = DateUtils.subtractDays(
                DateUtils.getDayOfWeekIndex(currentDate) - 1,
                currentDate
            )
            var unlockedRecipe = UnlockedRecipe(
                UnlockedRecipeModel.generateUnlockedRecipeIDModel(id, uid),
                recipes,
                uid
            )
            // A record that is already stored wins. Its own id is kept and its ids are merged with
            // the new ones, so stored [a, b] plus [b, c] gives [a, b, c]. The week-based id built
            // above is used only when nothing is stored.
            dataSource.getUnlockedRecipe(userSession.getCurrentUserId())
                ?.toUnlockedRecipe()?.let {
                    val list =
                        ArrayList(it.unlockedRecipesIds).also { rec -> rec.addAll(recipes) }
                    it.unlockedRecipesIds = list.distinct()
                    unlockedRecipe = it
                }
            dataSource.insertUnlockedRecipe(unlockedRecipe.toModel())
            Response.Success(unlockedRecipe)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }


    // Sends a product the user photographed (photo links, barcode and note) to the cloud function
    // and, when it answers a report, logs which parts were included.
    override suspend fun uploadProduct(
        uploadedProduct: UploadedProduct,
        isEligibleForGamification: Boolean
    ): Response<Boolean> {
        return try {
            CoroutineScope(Dispatchers.IO).launch {
            }.join()

            val user = userSession.loadUser()!!
            // The time stamp comes from the server's date function. When that call fails, the
            // device's current time is used instead.
            val dateTask = mealsServices.fetchDateFunction()

            val date = when (dateTask) {
                is Response.Success -> {
                    val data = JSONObject(dateTask.data.data.toString())
                    val seconds = data.get("_seconds")

                    val calendar = Calendar.getInstance().apply {
                        // _seconds must read as an Int. It is widened to Long before multiplying
                        // by 1000, so 1,700,000,000 seconds becomes 1,700,000,000,000 ms without
                        // Int overflow. A value of another type fails the cast and ends the upload
                        // as Response.Error.
                        timeInMillis = (seconds as Int).toLong() * 1000
                    }
                    DateUtils.convertToLocalTimeZone(calendar.time)
                }
                is Response.Error -> {
                    Log.d("DATE_FROM_FUNCTION", "fail")
                    Date()
                }
            }
            Log.d("DATE_FROM_FUNCTION", date.toString())

            // Minute precision in Locale.ROOT. The 'Z' is a quoted literal, so no offset is
            // computed into the string.
            val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.ROOT)
            val isoDate = isoDateFormat.format(date).toString()

            // The elastic version chosen for the user's country supplies the database id sent as
            // version. When none applies, the body carries "blue".
            val elasticVersion: ElasticVersion? = ElasticVersion.fetchElasticVersionToUse(
                elasticVersions = appSettings.getElasticVersions(),
                draletoUtilsRefactor = elasticConfig,
                country = user.country
            )

            Log.d("DATE_FROM_FUNCTION_ISO", isoDate)
            val localizedContext = context.applyLocaleContext(user.language)
            // Missing picture ids default to 1 and 2, and a missing barcode or note to an empty
            // string. estado starts at 2, and the message is the reminder text in the user's
            // language, read through a locale-wrapped context.
            val bodyData = mutableMapOf(
                "idUsuario" to user.id,
                "fecha" to isoDate,
                "pais" to user.country,
                "idFotoEmpaque" to (uploadedProduct.packagePictureID ?: 1),
                "linkFotoEmpaque" to "${uploadedProduct.packagePictureURL}",
                "idFotoTablaNutricional" to (uploadedProduct.nutritionLabelPictureID ?: 2),
                "linkFotoTablaNutricional" to "${uploadedProduct.nutritionLabelPictureURL}",
                "idFotoCodigoBarras" to (uploadedProduct.barcode ?: ""),
                "nota" to (uploadedProduct.notes ?: ""),
                "freelancer" to user.isFreelancer,
                "estado" to 2,
                "mensaje" to localizedContext.getString(R.string.visual_reminder_message),
                "favorito" to uploadedProduct.saveInFavorite,
                "nombre" to "",
                "version" to (elasticVersion?.databaseID ?: "blue")
            )

            // A reportID of "-1" means the product answers no report. Any other value is sent here
            // as itemID and in the second payload as reportId.
            if (uploadedProduct.reportID != "-1") {
                bodyData["itemID"] = uploadedProduct.reportID
            }

            if (isEligibleForGamification) {
                bodyData["applyFreePremium"] = true
            }

            // Freelancers who send a barcode also have it logged under their country through
            // logServices, with force taken from the product.
            if (!uploadedProduct.barcode.isNullOrEmpty() && user.isFreelancer) {
                val bodyBarcodeFreelancer = hashMapOf<String, Any>(
                    "barcode" to uploadedProduct.barcode.toString(),
                    "country" to user.country,
                    "date" to date,
                    "userID" to user.id,
                    "force" to uploadedProduct.forceUploading
                )
                logServices.insertBarcodeInFreelancerCountry(bodyBarcodeFreelancer)
            }

            val rolFreelancer = if (user.isFreelancer) "freelancer" else null
            val listBarcode = arrayListOf(uploadedProduct.barcode ?: "")
            // This map is the payload passed to cloudFunctionMacarena. Empty notes and a "-1"
            // report id become nulls, and rol is "freelancer" or null.
            val macarenaMap: HashMap<String, Any?> = hashMapOf(
                "comment"        to uploadedProduct.notes.takeIf { !it.isNullOrEmpty() },
                "reportId"       to uploadedProduct.reportID.takeIf { it != "-1" },
                "country"        to user.country,
                "language"       to user.language,
                "barcodes"       to listBarcode,
                "rol"            to rolFreelancer,
                "nutritionalPhotoUrl" to "${uploadedProduct.nutritionLabelPictureURL}",
                "packagingPhotoUrl" to "${uploadedProduct.packagePictureURL}",
                "saveInFavorite" to uploadedProduct.saveInFavorite,
                "isEligibleForGamification" to isEligibleForGamification
            )
            val macarenaMapJson = Gson().toJson(macarenaMap)
            // The function's Response is not inspected, so the method answers Success(true) unless
            // something throws.
            mealsServices
                .cloudFunctionMacarena(macarenaMap)

            // Only reports log the sent event. Each flag is true when the matching picture URL or
            // barcode is non-null and non-empty.
            when (uploadedProduct.reportID != "-1") {
                true  -> aiFoodStore.logReportFoodSent(
                    photoPackage = (uploadedProduct.packagePictureURL     != null && uploadedProduct.packagePictureURL!!.isNotEmpty()),
                    photoLabel = (uploadedProduct.nutritionLabelPictureURL != null && uploadedProduct.nutritionLabelPictureURL!!.isNotEmpty()),
                    barcode = (uploadedProduct.barcode               != null && uploadedProduct.barcode!!.isNotEmpty())
                )
                false -> Unit
            }

            Response.Success(true)
        } catch (e: Exception) {
            Log.e("ERRORRR", e.toString())
            Response.Error(e)
        }
    }


    // Merges newValues into the current user's favourite recipe document. It returns nothing and
    // only prints failures, so a caller cannot observe an error.
    suspend fun mergeRecipeInFavorites(
        recipeId:String,
        newValues:HashMap<String,Any>
    ){
        try {
            val userId = userSession.getCurrentUserId()
            // The map is copied into a HashMap<String, Any?> for the service call; newValues
            // itself is not changed.
            mealServices.mergeRecipeInFavoritesHashmap(userId,recipeId,HashMap<String, Any?>(newValues))
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    // Saves a user-created food as a favourite, sends it through foodUploadMobile, and returns the
    // same food object marked as a favourite.
    suspend fun createFood(
        food: Food,
        nutritionalLabel: CreateFoodNutritionalLabelData? = null,
        packageData: CreateFoodPackageData? = null
        ): Response<Food> {
        return try {
            val user = userSession.loadUser()!!
            val hash = food.generateHashMapToUpdateFavoriteItem(applicationContext)
            val mealItemResult =
            mealServices.saveFoodInFavorities(user.id,hash)

            // A failed favourite save stops here with its failure, and no upload is attempted.
            if(mealItemResult is Response.Error){
                return Response.Error(mealItemResult.failure)
            }

            val firestoreId = (mealItemResult as Response.Success).data

            // With both scan data objects, the upload request is built from the label and package
            // data. Otherwise it is built from the first custom serving, and a food without custom
            // servings is not uploaded at all.
            if (nutritionalLabel != null && packageData != null) {
                val hashMap = Food.createBelraVoRequest(
                    user,
                    nutritionalLabel,
                    packageData,
                    food.barCodes.firstOrNull()
                )
                // The upload's result is not read, so a failed upload still returns the saved
                // food.
                quickAddService.foodUploadMobile(hashMap)
            } else {
                val serving = food.servingsCustom.firstOrNull()
                if (serving != null) {
                    val hashMap = Food.createBelraVoRequest2(
                        food = food,
                        name = food.name,
                        brand = food.brand,
                        category = food.category,
                        subcategory = food.foodSubcategory?.id,
                        servingName = serving.name,
                        servingSize = serving.size,
                        isValidProduct = true,
                        isKcal = true,
                        userCountry = user.country,
                        userLanguage = user.language,
                        servingUnit = serving.unit,
                        barcode = food.barCodes.firstOrNull(),
                    )
                    quickAddService.foodUploadMobile(hashMap)
                }
            }

            // The returned food is the argument, changed in place. Its meal link is cleared,
            // objectId is set to the fixed "999999", and firestoreId becomes the id of the new
            // favourite document.
            food.mealUID = ""
            food.objectId = "999999"
            food.firestoreId = firestoreId
            food.isFavorite = true
            Response.Success(food)
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }


    // Adds a food to favourites, or adds a barcode to a food that already is one, and returns the
    // updated copy built by copyFood.
    suspend fun saveMealItemInFavorites(
        food: Food,
        barcode:String = ""
    ):Response<*> = try {

        val user = userSession.loadUser()!!

        // A non-empty barcode replaces the copy's barcode list with just that code; an empty one
        // keeps the food's own list.
        val foodWithBarcode = food.copyFood(
            barCodes = if (barcode.isNotEmpty()) listOf(barcode) else food.barCodes
        )

        val hashMap = foodWithBarcode.generateHasMapToUploadToFavoriteCollection(applicationContext)

        // A food that is not yet a favourite is saved as a new document. The document id becomes
        // the copy's firestoreId, and the copy is flagged as a favourite.
        if (!foodWithBarcode.isFavorite){
            val response = mealServices.saveMealItemInFavorites(user.id,hashMap)

            if (response is Response.Error){
                return response
            }

            val mealUid = (response as Response.Success).data

            foodWithBarcode.firestoreId = mealUid
            foodWithBarcode.isFavorite = true
        }else{
            // For an existing favourite, the remote update needs both a barcode and a firestoreId.
            // Missing either one returns the copy without any remote call.
            if (barcode.isEmpty()) return Response.Success(foodWithBarcode)
            val mealUID = foodWithBarcode.firestoreId
            // Past this check, the barcode is added with Firestore's arrayUnion, which appends it
            // only when absent. The stored barCode array therefore keeps its other codes, while
            // the returned copy lists only this one.
            if (mealUID.isNullOrEmpty()) return Response.Success(foodWithBarcode)
            // the result of the update is not checked
            mealServices.updateMealItemInFavorites(
                userID = user.id,
                field = "barCode",
                fieldValue = FieldValue.arrayUnion(barcode),
                documentId = mealUID
            )
        }

        Response.Success(foodWithBarcode)
    } catch (e: Exception) {
        Response.Error(e)
    }



    // Sends a food to the filtered collection with its quantity, public flag and optional meal
    // type. A failure from the service is passed on with its original failure.
    suspend fun saveFoodInFilteredCollection(
        food: Food,
        mealQuantity: Double,
        isPublic: Boolean?,
        nutritionalLabelPhotoUrl: String?,
        packagingPhotoUrl: String?,
        mealType:String? = null
    ): Response<Boolean> {
        return try {
            val user = userSession.loadUserWithRelations().toUser()
            // The elastic version for the user's country supplies the database id put into the
            // map; "blue" is used when none is found.
            val useBlueDatabaseID = ElasticVersion.fetchElasticVersionToUse(appPreferences.getElasticVersions(),
            supportRemoteConfig,user.country)?.databaseID ?: "blue"

            val hashMap = food.generateHashMapToUploadToUserSend(
                mealQuantity, user.userID, user, isPublic,useBlueDatabaseID,mealType
            )

            Log.d("CREATE_FOOD", hashMap.toString())

            // Photo URLs are added only when given, and they overwrite any value the generated map
            // already held under those keys.
            if (nutritionalLabelPhotoUrl != null) hashMap["nutritionalPhotoUrl"] =
                nutritionalLabelPhotoUrl
            if (packagingPhotoUrl != null) hashMap["packagingPhotoUrl"] = packagingPhotoUrl

            when (val response = mealServices.saveFoodInFilteredCollection(hashMap)) {
                is Response.Success -> {
                    val isSuccess = response.data
                    isSuccess.javaClass
                    Response.Success(true)
                }

                is Response.Error -> Response.Error(response.failure)
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }


    // Saves or edits a recipe in favourites, writes the favourite state to the local recipe row,
    // and uploads its picture when a bitmap is given.
    suspend fun saveRecipeToFavorites(
        recipe: Recipe,
        imageBitmap: Bitmap?,
        edit: Boolean
    ): Response<Recipe> {
        return try {
            val user = userSession.loadUserWithRelations().toUser()
            val preferences = preferencesStore.loadPreferences()
            // favoritesHashMap is a Boolean: true only when the stored mass/volume unit is
            // "imperial". Missing preferences give false.
            val favoritesHashMap = if (preferences?.metricPreferences?.massVolumeUnit == "imperial") true else false
            // New saves pass (false, false) as the last two flags before context. Edits pass
            // (true, true) for savedType "justIngredients" or "recipe", and (false, true) for any
            // other savedType.
            val data: HashMap<String, Any> = if(!edit) {
                recipe.recipeToHashMapToSaveInFavorites(favoritesHashMap, false, false, context)
            } else {
                when (recipe.savedType) {
                    "justIngredients", "recipe" -> recipe.recipeToHashMapToSaveInFavorites(favoritesHashMap, true, true, context)
                    else -> recipe.recipeToHashMapToSaveInFavorites(favoritesHashMap, false, true, context)
                }
            }


            // An edit with a firestoreId overwrites that document. A new save, or an edit without
            // an id, creates a document, so an edited recipe that never had an id becomes a new
            // favourite.
            val res= if(edit && !recipe.firestoreId.isNullOrEmpty())
                 mealsServices.updateAllDataMealItemInFavorites(user.userID, data, recipe.firestoreId!!)
            else mealsServices.saveMealItemInFavorites(user.userID,data)

            when (res) {
                is Response.Success -> {
                    // The success data is cast to String and becomes the recipe's firestoreId. The
                    // local row is updated with the favourite flag before any picture upload
                    // starts.
                    val id = (res as Response.Success<String>).data

                    recipe.firestoreId=id
                    recipe.favorite=true

                    recipeRepository.updateRecipe(recipe.toRecipeModel())
                    
                    if (imageBitmap != null) {
                            val margedJobs: MutableList<Job> = mutableListOf()

                            // coroutineScope returns only after every coroutine started inside it
                            // finishes, so the bitmap upload launched there is complete before
                            // joinAll. A failed upload propagates out, and the method returns
                            // Response.Error although the favourite and the local row were already
                            // written.
                            coroutineScope {
                                RecipeBitmapUploadAction(
                                    scope = this,
                                    bitmap = imageBitmap,
                                    jobs = margedJobs,
                                    owner = this@MealRepository,
                                    name = id,
                                    user = user,
                                    recipe = recipe,
                                )()
                            }
                            margedJobs.joinAll()
                        }

                    Response.Success(recipe)
                }
                is Response.Error -> {
                    res
                }
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    // Asks the estimate service to combine package details and optional nutrients into one
    // estimate for the user's country and database language.
    suspend fun estimateFood(
        details: BelraVoMobileDetailsResponse,
        nutrients: BelraVoMobileNutrientsResponse?
        ): Response<*> {
        return try {
            val user = userSession.loadUserWithRelations().toUser()
            val detailsMap = details.toMap()
            // The country is sent upper-case, and nutrients is added only when given.
            val map = hashMapOf<String, Any>(
                "details" to detailsMap,
                "country" to user.country.uppercase(),
                "language" to user.databaseLanguage
            )
            nutrients?.let {  map.put("nutrients", it.toMap()) }
            Log.d("SCAN_FOOD_LABEL", "request $map")
            val res = mealsServices.scanFoodEstimate(map)
            // A service error is rethrown as its Failure, so both error paths reach the catches
            // below. The Failure catch comes first and logs under "failure"; anything else is
            // logged under "error"; both return Response.Error.
            when (res) {
                is Response.Success -> {
                    // The untyped response data goes through a Gson JSON round trip to become a
                    // BelraVoEstimateResponse.
                    val dataJson = Gson().toJson(res.data)
                    val dto = Gson().fromJson(dataJson, BelraVoEstimateResponse::class.java)
                    Log.d("SCAN_FOOD_LABEL", "scanFoodEstimate $dto")
                    Response.Success(dto)
                }
                is Response.Error -> throw res.failure
            }
        } catch (failure: Failure) {
            failure.printStackTrace()
            Log.e("ERROR_SCAN_FOOD_LABEL", "failure scanFoodEstimate",failure )
            Response.Error(failure)
        } catch (e: Exception) {
            Log.e("ERROR_SCAN_FOOD_LABEL", "error scanFoodEstimate",e )
            Response.Error(e)
        }
    }

    // Scans a nutrition-label photo. The image is compressed and encoded, then sent with optional
    // front-package details, and the reply is parsed as BelraVoMobileNutrientsResponse.
    suspend fun requestFoodLabelScan(uri: Uri, name: String, data: ScanFoodFrontPackageWithImage?): Response<BelraVoMobileNutrientsResponse> {
        return try {
            val uriCompressed = PainterResources.compressImage(context, uri)
            val image = PainterResources.toImageString(context, uriCompressed)
            val user = userSession.loadUserWithRelations().toUser()
            // An image that could not be encoded stops the scan with
            // ScanFoodFailure.ImageUrlIsNull, which is returned as Response.Error.
            if (image == null) {
                throw ScanFoodFailure.ImageUrlIsNull
            }

            // Without front-package data, the processing level defaults to
            // ProcessingLevel.PROCESSED.id.
            val integerValue = data?.data?.processingLevel ?: ProcessingLevel.PROCESSED.id
            // If DetailsSchema cannot be built, the scan goes on with details set to null instead
            // of failing.
            val details = try {
                DetailsSchema(
                    data?.data?.name,
                    data?.data?.brand,
                    data?.data?.category,
                    data?.data?.subcategory,
                    processingLevel = integerValue
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val country = user.country.uppercase()
            val language = user.databaseLanguage
            val parts = hashMapOf(
                "labelImage" to image,
                "country" to country,
                "language" to language,
                "details" to details?.toMap(),
            )
            val response = mealsServices.scanFoodLabel(parts, name)
            when (response) {
                is Response.Success -> {
                    println("scan food label successful")
                    println("scan food label end ---- ${Date()}")
                    println(response.data)
                    // The reply must be a HashMap; another shape throws ClassCastException. The
                    // Gson round trip turns the map into the typed response.
                    val map = (response.data) as HashMap<*, *>
                    val dataJson = Gson().toJson(map)
                    val dto = Gson().fromJson(dataJson, BelraVoMobileNutrientsResponse::class.java)
                    Response.Success(dto)
                }
                is Response.Error -> throw response.failure
            }
        } catch (failure: Failure) {
            failure.printStackTrace()
            Log.e("ERROR_SCAN_FOOD_LABEL", "failure scanFoodLabel",failure )
            Response.Error(failure)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ERROR_SCAN_FOOD_LABEL", "error scanFoodLabel", e)
            Response.Error(e)
        }
    }


    // Reports a new brand for a catalogue food. With no stored user, nothing is sent and
    // Success(true) is returned.
    suspend fun reportBrandUpdate(food: Food, newBrand: String): Response<Boolean> {
        return try {
            sessionManager.loadUser()?.let {
                println("upload new brand")


                // The report carries the food's current name and brand, the proposed value, the
                // time, the user id, the country and the catalogue objectID, with type "brand".
                val body = hashMapOf<String, Any>(
                    "name" to food.name,
                    "brand" to food.brand,
                    "newValue" to newBrand,
                    "date" to Date(),
                    "userID" to it.id,
                    "country" to it.country,
                    "objectID" to food.objectId,
                    "type" to "brand"
                )



                when(val response = mealsServices.reportBrand(hashMap = body)){
                    is Response.Success->Response.Success(true)
                    is Response.Error->Response.Error(response.failure)
                }
            }?:Response.Success(true)
        }catch (e:Exception){
            Log.e("Error","fail",e)
            Response.Error(e)
        }


    }


    // Overwrites fields of a favourite food. The service's result is not read, so the method
    // answers Success(true) unless an exception is thrown.
    suspend fun updateFavoriteFood(
        favoriteId: String,
        data: HashMap<String, Any>
    ): Response<Boolean> {

        try {
            val uid =sessionManager.getCurrentUserId()


            mealsServices.updateFoodInFavorites(uid,favoriteId,data)

            return Response.Success(true)
        }catch (e:Exception){
            return ResponseFactory.fromException(e, e)
        }
    }

    /** Saves [data] as the signed-in user's favourite recipe [documentId] (merged into the document, created when absent). */
    suspend fun saveFavoriteRecipe(documentId: String, data: HashMap<String, Any>): Response<String> =
        mealsServices.updateAllDataMealItemInFavorites(sessionManager.getCurrentUserId(), data, documentId)

    /** Writes [food]'s current data over its favourite document, the one its firestoreId names. */
    suspend fun updateFavoriteFood(food: Food): Response<Boolean> {
        // A food without a firestoreId has no favourite document to update, so it returns
        // DataNotFound without a remote call.
        val favoriteId = food.firestoreId ?: return Response.Error(Failure.DataNotFound())
        @Suppress("UNCHECKED_CAST")
        val data = food.generateHashMapToUpdateFavoriteItem(applicationContext) as HashMap<String, Any>
        return updateFavoriteFood(favoriteId, data)
    }


    // Stores meals and their items for several days. Items get new ids and their meal's id,
    // unplaced items get an order, meal rows are written per day, and then all items are written.
    suspend fun saveMealsWithItems(mealsToSave: ArrayList<Meal>): Response<Boolean> {
        return try {
            for (meal in mealsToSave) {
                for (item in meal.fetchMealItems()) {
                    // Cada item recibe siempre un uniqueID nuevo
                    item.uniqueID = UUID.randomUUID().toString()

                    // mealUID is rebuilt from UserSession.currentUser, the meal's date and its
                    // meal type id. With no current user, !! throws and the whole save returns an
                    // error.
                    item.mealUID = MealModel.generateMealModelID(userID = UserSession.currentUser!!.userID,date = meal.realRegistrationDate,mealID = meal.mealTypeModel.id)

                    // Obtener el último orden existente y agregar 1
                    if (item.order==-1){
                        // An order of -1 marks an unplaced item. When fetchMealItems hands back
                        // the same item objects, a second unplaced item sees the first one's new
                        // order, so orders 3, -1, -1 become 3, 4, 5.
                        item.order = (meal.fetchMealItems().maxByOrNull { e -> e.order }?.order
                            ?: 0) + 1
                    }



                }
            }

            // Extraer todos los MealItem de todos los Meals
            val allMealItems: ArrayList<MealItem> = mealsToSave.flatMap { it.fetchMealItems() } as ArrayList<MealItem>

            // If ListUtils.toArrayList is typed as ArrayList<MealItem>, saveItems below resolves
            // to the ArrayList overload. That overload writes through insert calls and keeps the
            // uniqueIDs set above, whereas the List overload would assign new ones.
            val itemsToSave = ListUtils.toArrayList(allMealItems)

            val items = mealsToSave.groupBy {
                it.dailyRecordID // se agrupan los datos

            }

            // Meal rows are written per dailyRecordID through storeMealModels, which catches and
            // prints its own failures, so a failed meal write does not stop the item writes.
            items.forEach { (date,items)->
                storeMealModels(date,items)
            }
            saveItems(itemsToSave)

            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }



    // Clears an item's purchased flag, adjusts its eaten flag, writes it over its stored row, and
    // returns it with the day of registrationDate. With createMealPlan, the day is also pushed to
    // the plan-item store and the server.
    suspend fun updateMealItemPurchase(
        mealItem: MealItem,
        meal: Meal?,
        registrationDate: Date,
        createMealPlan: Boolean
    ): Response<Pair<MealItem, DailyRecord>> {

        try {

            val userId = sessionManager.getCurrentUserId()

            // With a meal, the item is relinked to the stored meal of that day and type. The meal
            // row is created through buildMealModel when it is missing.
            meal?.apply {
                mealItem.mealUID = mealRepository.getMealByDayAndId(
                    sessionManager.getCurrentUserId(),
                    date = dailyRecordID,
                    id = uid, day = this@apply.realRegistrationDate
                )?.mealID ?:buildMealModel(meal = this).mealID


            }


            when (mealItem) {
                is PlannerFood -> {
                    // Eaten is kept while no meal-plan-builder record is stored. Once one is
                    // stored, planner foods, foods and recipes become not eaten, while a quick
                    // item becomes eaten.
                    mealItem.isPurchased = false
                    mealItem.isEaten = if (preferencesLocal.getLastDailyRecordMealPlanBuilder() == null)  mealItem.isEaten else false
                    plannerFoodRepository.updatePlannerFood(mealItem.toPlannerFoodModel())
                }

                is Food -> {
                    mealItem.isPurchased = false
                    mealItem.isEaten = if (preferencesLocal.getLastDailyRecordMealPlanBuilder() == null)  mealItem.isEaten else false
                    foodLocalSource.changeStatusFood(mealItem.toFoodModel())
                }

                is Recipe -> {
                    // The recipe's eaten flag follows the same rule as the branches above.
                    // Ingredients without a uniqueID get a new one and purchased false, while
                    // ingredients that already have one keep their purchased flag.
                    mealItem.foods.forEach {
                        mealItem.isEaten = if (preferencesLocal.getLastDailyRecordMealPlanBuilder() == null)  mealItem.isEaten else false
                        Log.d("updateMealItemIspUrchase", "${it.name} ${it.isPurchased}")
                        if (it.uniqueID.isEmpty()) {
                            it.isPurchased = false
                            it.uniqueID = UUID.randomUUID().toString()
                        }

                    }

                    recipeRepository.updateRecipe(mealItem.toRecipeModel())
                }

                is QuickItem -> {
                    mealItem.isEaten = if (preferencesLocal.getLastDailyRecordMealPlanBuilder() == null)  mealItem.isEaten else true
                    quickItemLocalSource.updateQuickItem(mealItem.toQuickItemModel())

                }
            }

            // The day is read by registrationDate after the write. No record makes !! throw, and
            // the method returns Response.Error although the item was already written.
            val data = dailyRecordRepository.getRecordWithRelationsByDate(registrationDate)!!.toDailyRecord()

            // Consumed calories are recomputed on the loaded record, so the returned day includes
            // the updated item.
            data.mealProgress.updateConsumedCalories()


            // With createMealPlan, the plan item is written locally and sent to the server in a
            // new IO coroutine that this method does not wait for. An exception there is not
            // caught by the catch below, and the result may be returned before the write finishes.
            if (createMealPlan)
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

    /**
     * Saves one meal item in its local store, as [saveMealItems]; with [shouldUploadRemotely] the
     * record of [date] then goes to the server as its plan item, as [updateDailyRecordForMeal] sends it.
     */
    suspend fun saveMealItem(mealItem: MealItem, date: Date, shouldUploadRemotely: Boolean): Result<Boolean> {
        // The update-style saveMealItems writes over the existing row. Its Error becomes a failed
        // Result before any upload is attempted.
        val saved = saveMealItems(listOf(mealItem))
        if (saved is Response.Error) return Result.failure(saved.failure)
        return runCatching {
            if (shouldUploadRemotely) {
                // No record for date skips the upload and still succeeds. An exception during the
                // upload becomes Result.failure through runCatching.
                val record = dailyRecordRepository.getRecordByDate(date) ?: return@runCatching true
                val repetitiveMeals = appSettings.getFenroMexUserList()?.parseJsonList<FenroMexModel>() ?: emptyList()
                dailyPlanItemServices.updateDailyRecordPlanItemInFirebaseCollection(
                    dailyRecord = record.toDailyRecordPlanItem(listFenroMex = repetitiveMeals, fcmToken = elasticConfig.getAndroidId(context)),
                    userID = userSession.loadUser()!!.id,
                    realRegistrationDate = record.toDailyRecord().realRegistrationDate,
                    source = "saveMealItem"
                )
            }
            true
        }
    }

    /**
     * Adds [mealItems] to [meal] on the device as new rows (their ids, orders and eaten flags as
     * the caller set them) and returns them with the meal's day. With [addMealToPlan] the meal's
     * own row is stored as well; with [shouldUploadRemotely] the day then goes to the server the
     * way [saveMealItem] sends it. Guess: addMealToPlan's meaning is read from its name only.
     */
    suspend fun saveMealItems(
        mealItems: List<MealItem>,
        meal: Meal,
        shouldUploadRemotely: Boolean,
        addMealToPlan: Boolean
    ): Response<InsertMealItemMealResponse> = try {
        val mealModel = mealRepository.getMealByDayAndId(userSession.getCurrentUserId(), meal.dailyRecordID, meal.uid, meal.realRegistrationDate) ?: buildMealModel(meal)
        if (addMealToPlan) mealRepository.saveMeal(mealModel)
        // Only mealUID is overwritten here. Ids, orders and eaten flags are written as the caller
        // set them.
        mealItems.forEach { it.mealUID = mealModel.mealID }
        insertMealItemRows(mealItems)
        // A missing daily record makes !! throw after the rows were inserted, and the result is
        // then Response.Error.
        val record = dailyRecordRepository.getRecordById(meal.dailyRecordID)!!
        if (shouldUploadRemotely) uploadDailyRecordPlanItem(record, "saveMealItems")
        Response.Success(InsertMealItemMealResponse(dailyrecord = record.toDailyRecord(), mealItems = mealItems))
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Writes an edited [mealItem] over its stored row, in [meal] when one is given (as
     * [updateMealItemPurchase] links it), and returns it with the day of [date]. Guess: for2Meals
     * is not read; nothing in the tree tells what it changes.
     */
    suspend fun saveMealItem(mealItem: MealItem, meal: Meal?, date: Date, for2Meals: Boolean): Response<Pair<MealItem, DailyRecord>> = try {
        meal?.let {
            // Resolving the meal can create its row through buildMealModel, as the other
            // meal-linked writes do.
            mealItem.mealUID = (mealRepository.getMealByDayAndId(userSession.getCurrentUserId(), it.dailyRecordID, it.uid, it.realRegistrationDate) ?: buildMealModel(it)).mealID
        }
        when (val saved = saveMealItems(listOf(mealItem))) {
            is Response.Error -> saved
            is Response.Success -> Response.Success(Pair(mealItem, dailyRecordRepository.getRecordByDate(date)!!.toDailyRecord()))
        }
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** Stores new [mealItems] as rows (ReplaceMealItemsUseCase's replacement items). */
    fun saveMealItemList(mealItems: List<MealItem>): Response<Boolean> = try {
        insertMealItemRows(mealItems)
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** Writes the new orders of stored [mealItems] ([saveMealItems]). */
    fun updateMealItemOrders(mealItems: List<MealItem>): Response<Boolean> = saveMealItems(mealItems)

    /** The stored meal [mealUID] with its items, or null when none is stored. */
    fun fetchRelations(mealUID: String): Response<MealsRelations?> = try {
        Response.Success(mealRepository.getMealRelation(mealUID))
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** Inserts [mealItems] into the store of each one's type, as [insertMealItems] does. */
    private fun insertMealItemRows(mealItems: List<MealItem>) {
        val plannerFoods = mealItems.filterIsInstance<PlannerFood>()
        val others = mealItems.filterNot { it is PlannerFood }
        if (plannerFoods.isNotEmpty()) plannerFoodRepository.saveFoods(plannerFoods.map { it.toPlannerFoodModel() })
        val foods = others.filterIsInstance<Food>()
        if (foods.isNotEmpty()) foodLocalSource.saveFoods(foods.map { it.toFoodModel() })
        val recipes = others.filterIsInstance<Recipe>()
        if (recipes.isNotEmpty()) recipeRepository.insertFoods(recipes.map { it.toRecipeModel() })
        val quickItems = others.filterIsInstance<QuickItem>()
        if (quickItems.isNotEmpty()) dataStore.saveQuickItems(quickItems.map { it.toQuickItemModel() })
    }

    /** Sends the day [record] to the server as its plan item, as [saveMealItem] does. */
    private suspend fun uploadDailyRecordPlanItem(record: DailyRecordsWithRelations, source: String) {
        // The repetitive meals stored as a JSON list in app settings are sent with the day, and a
        // missing list sends an empty one. The device's Android id goes as fcmToken.
        val repetitiveMeals = appSettings.getFenroMexUserList()?.parseJsonList<FenroMexModel>() ?: emptyList()
        dailyPlanItemServices.updateDailyRecordPlanItemInFirebaseCollection(
            dailyRecord = record.toDailyRecordPlanItem(listFenroMex = repetitiveMeals, fcmToken = elasticConfig.getAndroidId(context)),
            userID = userSession.loadUser()!!.id,
            realRegistrationDate = record.toDailyRecord().realRegistrationDate,
            source = source
        )
    }

    // Writes items over their stored rows through update and replace calls, and writes a recipe's
    // ingredient foods as food rows next to the recipe.
    fun saveMealItems(mealItems: List<MealItem>): Response<Boolean> {

        return try {

            val listToSaveRecipes = ArrayList<RecipeModel>()
            val listFoods = ArrayList<FoodModel>()
            val listQuickItems = ArrayList<QuickItemModel>()
            val listPlannerFoods = arrayListOf<PlannerFoodModel>()


            // Planner foods are split off first because a PlannerFood also matches Food and would
            // otherwise land in the food list as well.
            listPlannerFoods.addAll(mealItems.filterIsInstance<PlannerFood>()
                .map { it.toPlannerFoodModel() })


            val listItems=mealItems.filterNot { it is PlannerFood }

            // Each recipe's model is built before its foods are stamped. Each food then gets
            // recipeUID from the recipe's uid and the recipe's mealUID, so a recipe with uid 12
            // and three foods adds one recipe model and three food models with recipeUID 12.
            listItems.filterIsInstance<Recipe>().forEach {
                listToSaveRecipes.add(it.toRecipeModel())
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



            // All four stores are called even when their lists are empty, in the order foods,
            // recipes, planner foods, quick items. A failure stops the rest.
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


    /** Stores the regular items a sync or a text log added to meals on the device ([saveMealItems]). */
    fun insertRegularItems(regularItems: List<RegularItem>): Response<Boolean> = saveMealItems(regularItems)

    /** Removes regular items from the device ([deleteMealItems]); RepetitiveItemSync's counterpart of [insertRegularItems]. */
    fun deleteRegularItems(regularItems: List<RegularItem>): Response<Boolean> = deleteMealItems(regularItems)

    /** Removes [mealItems] from the device, each type from the store [saveMealItems] puts it in (a recipe with its foods). */
    fun deleteMealItems(mealItems: List<MealItem>): Response<Boolean> = try {
        // A recipe's ingredient foods are deleted along with the plain foods, and the recipe rows
        // go in a separate call.
        val recipes = mealItems.filterIsInstance<Recipe>()
        foodLocalSource.deleteFoods((mealItems.filterIsInstance<Food>() + recipes.flatMap { it.foods }).map { it.toFoodModel() })
        recipeRepository.deleteRecipes(recipes.map { it.toRecipeModel() })
        plannerFoodRepository.deletePlannerFoods(mealItems.filterIsInstance<PlannerFood>().map { it.toPlannerFoodModel() })
        quickItemLocalSource.deleteQuickItems(mealItems.filterIsInstance<QuickItem>().map { it.toQuickItemModel() })
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Removes the stored items of [meals] from the device (the meals' own rows stay), before the
     * caller stores their new items (MealItemMigrator replacing a meal's items).
     */
    fun clearMeals(meals: List<Meal>): Response<Boolean> = deleteMealItems(meals.flatMap { it.fetchMealItems() })

    /** [clearMeals] for the meals of the day [dailyRecordID] (MealPlanBuilder's reset of a day's progress). */
    fun clearMeals(dailyRecordID: String, meals: List<Meal>): Response<Boolean> =
        clearMeals(meals.filter { it.dailyRecordID == dailyRecordID })

    /** Writes edited meal items over their stored rows ([saveMealItems]); other values in the list are skipped. */
    fun updateMealItems(mealItems: List<Any>): Response<Boolean> = saveMealItems(mealItems.filterIsInstance<MealItem>())

    /**
     * Adds [mealItems] to [meal] as new rows, as the four-value [saveMealItems] does (MealItemMigrator's
     * migrated items); without a meal there is nowhere to add them, which is an error.
     */
    suspend fun updateMealItems(
        mealItems: List<MealItem>,
        meal: Meal?,
        shouldUploadRemotely: Boolean,
        addMealToPlan: Boolean
    ): Response<InsertMealItemMealResponse> =
        if (meal == null) Response.Error(IllegalArgumentException("No meal to add the items to"))
        else saveMealItems(mealItems, meal, shouldUploadRemotely, addMealToPlan)

    // Writes one meal row for the current user under the dailyRecordID of the DailyRecord passed
    // as dataRecipe. The meal's items are not written here.
    fun saveMeal(dataRecipe: DailyRecord,meal: Meal):Response<Boolean>{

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

    // Writes a day's meal rows, relinks every item (foods inside recipes included) to its meal's
    // generated id, then writes the items over their rows. Failures are printed, not returned.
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
                    // mealUID comes from Meal.generateMealUID(userId, meal, registrationDate), the
                    // same for every item the meal lists.
                    it.mealUID = Meal.generateMealUID(userId, meal, dataRecipe.registrationDate)
                }
            }
            //se guarda el item completo
            val mealItemToSave = g_2.i0(dataRecipe.mealProgress.meals).filterIsInstance<MealItem>()
            saveMealItems(mealItemToSave)

        } catch (e: Exception) {
            println(e)
        }
    }



    // Asks the AI API to create a food or recipe from free text, checks that the result has
    // calories, logs the call and its outcome, and returns the item with a random tracking id.
    suspend fun createFoodWithAI(text: String, userId: String): Response<Pair<RegularItem, String>> {
        return suspendMapError {

            println("createFoodByIA")
            val userModelView = userSession.loadUserWithRelations()
            val userDomain = userModelView.toUser()
            val preferences = userDomain.preferences!!
            // An imperial mass/volume preference sends "imperial"; anything else sends "metric".
            // preferences!! requires the user to have preferences.
            val measurementSystem = when {
                preferences.metricPreferences.isImperialMassVolume -> "imperial"
                else -> "metric"
            }

            val createWithAIMap = hashMapOf(
                "regularItemName" to StringUtils.normalize(text.toTitleCase()).toString(),
                "country" to userDomain.country,
                "language" to userDomain.databaseLanguage,
                "measurementSystem" to measurementSystem,
                "search_own_db" to appSettings.isSearchInOwnDatabase(),
                "app_version" to "handleEmpty",
                "searchInCache" to false
            )

            // The token is refreshed and stored before the call. If the refresh gives null, the
            // previously stored token is used in the Bearer header below.
            val firebaseToken = userServices.fetchOrUpdateAuthToken()
            firebaseToken?.let { appSettings.setFirebaseTokenId(it) }
            Log.d("Create_with_ia_data", createWithAIMap.toString())

            val createWithAI = CreateWithAI(
                userNodeID = userId,
                databaseLanguage = userDomain.databaseLanguage,
                country = userDomain.country,
                massVolumeUnit = preferences.metricPreferences.massVolumeUnit
            )

            val beforeTime = System.currentTimeMillis()

            // The call is logged before it is made, with the normalized, title-cased query.
            aiFoodStore.logAIRecipeCall(
                query = StringUtils.normalize(text.toTitleCase()).toString(),
                country = userDomain.country,
                language = userDomain.language,
                databaseLanguage = userDomain.databaseLanguage,
                measurementSystem = measurementSystem
            )

            val recipeGeneratedByIA = draletoAiApi.createWithAI(
                firebaseTokenID = "Bearer ${appSettings.getFirebaseTokenId()}",
                createWithAI = createWithAI
            )

            if (recipeGeneratedByIA.isSuccessful) {
                val afterTime = System.currentTimeMillis()
                // Elapsed time in seconds as a Double: 2,350 ms gives 2.35.
                val timeSpentInSeconds = (afterTime - beforeTime) / 1000.0
                val recipeGenerated = recipeGeneratedByIA.body()

                val regularItem: RegularItem
                // The random id is logged with the response as trackID and returned as the pair's
                // second value.
                val randomDocumentID = UUID.randomUUID().toString()

                // The first hit's _source decides the type: FoodElasticV2 becomes a Food,
                // RecipeElasticV2 becomes a Recipe, and anything else, including a null body,
                // throws InconsistentData.
                val firstItem = recipeGenerated?.item?.item?._source
                when (firstItem) {
                    is FoodElasticV2 -> {
                        regularItem = (firstItem).toFood()
                        val foodInfo = regularItem.fetchNutritionLabelCalculated()
                        // Exactly 0.0 calories counts as a failed creation. A null nutrition label
                        // is not equal to 0.0, so it passes as a success.
                        if (foodInfo?.calories == 0.0) {
                            aiFoodStore.logAIRecipeFail(
                                query = StringUtils.normalize(text.toTitleCase()).toString(),
                                country = userDomain.country,
                                language = userDomain.language,
                                databaseLanguage = userDomain.databaseLanguage,
                                measurementSystem = measurementSystem
                            )
                            return@suspendMapError Response.Error(Failure.InconsistentData())
                        } else {
                            // The food is logged as a copy, the recipe below as it is
                            val copiedItem: RegularItem = regularItem.deepCopySerializable()
                            aiFoodStore.logAIRecipeResponse(
                                country = userDomain.country,
                                language = userDomain.language,
                                databaseLanguage = userDomain.databaseLanguage,
                                regularItem = copiedItem,
                                measurementSystem = measurementSystem,
                                query = StringUtils.normalize(text.toTitleCase()).toString(),
                                trackID = randomDocumentID,
                                responseTime = timeSpentInSeconds
                            )
                        }
                    }
                    is RecipeElasticV2 -> {
                        regularItem = (firstItem).toRecipe()
                        regularItem.foods.map { }
                        // Recipe calories are computed from its foods scaled by serving and number
                        // of servings, not from the raw food values.
                        val recipeInfo =
                            regularItem.fetchNutritionLabelCalculated(regularItem.updatingFoodValuesByRecipeServingAndNumberOfServings())
                        if (recipeInfo?.calories == 0.0) {
                            aiFoodStore.logAIRecipeFail(
                                query = StringUtils.normalize(text.toTitleCase()).toString(),
                                country = userDomain.country,
                                language = userDomain.language,
                                databaseLanguage = userDomain.databaseLanguage,
                                measurementSystem = measurementSystem
                            )
                            return@suspendMapError Response.Error(Failure.InconsistentData())
                        } else {
                            aiFoodStore.logAIRecipeResponse(
                                country = userDomain.country,
                                language = userDomain.language,
                                databaseLanguage = userDomain.databaseLanguage,
                                regularItem = regularItem,
                                measurementSystem = measurementSystem,
                                query = StringUtils.normalize(text.toTitleCase()).toString(),
                                trackID = randomDocumentID,
                                responseTime = timeSpentInSeconds
                            )
                        }
                    }
                    else -> {
                        throw Failure.InconsistentData()
                    }
                }
                println("recipeGeneratedBYIA ${regularItem}")
                Response.Success(Pair(regularItem, randomDocumentID))
            } else {
                // A non-successful HTTP response is logged as a failure and returns UnknownError.
                aiFoodStore.logAIRecipeFail(
                    query = StringUtils.normalize(text.toTitleCase()).toString(),
                    country = userDomain.country,
                    language = userDomain.language,
                    databaseLanguage = userDomain.databaseLanguage,
                    measurementSystem = measurementSystem
                )
                Response.Error(Failure.UnknownError())
            }
        }
    }

    // Writes meal rows for one day. UserSession.user!! is read for each meal, and any failure is
    // printed rather than returned, so callers cannot tell whether the rows were written.
    fun storeMealModels(dailyRecordID: String, meals: List<Meal>) {
        try {
            val mealModels = meals.map { meal ->
                val user = UserSession.user!!
                meal.toMealModel(user.userID, dailyRecordID)
            }
            mealRepository.insertMeals(mealModels)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Builds a share chooser for a food link. Favourites and catalogue foods use different link
    // builders, and message is passed to them as the selected portion type.
    suspend fun shareFoodLink(food: Food, message: String): Response<Intent> = try {
        val userDomain = userSession.loadUserWithRelations().toUser()
        val deepLink = when {
            food.isFavorite -> {
                mealsServices.generateFoodFavoriteDynamicLinkToShare(
                    food = food,
                    selectedPortionType = message,
                    user = userDomain
                )
            }

            else -> {
                mealsServices.generateFoodDynamicLinkToShare(
                    food = food,
                    selectedPortionType = message,
                    user = userDomain
                )
            }
        }

        when (deepLink) {
            is Response.Success -> {
                // The link goes in EXTRA_TEXT with the food's share title, and the chooser is
                // titled with the localized txt_share string.
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, deepLink.data)
                    putExtra(Intent.EXTRA_TITLE, food.titleToShare)
                    type = "text/plain"
                }
                Response.Success(Intent.createChooser(sendIntent, context.getString(R.string.txt_share)))
            }

            is Response.Error -> {
                deepLink
            }
        }
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Shares [recipe] with [pictureUrl] as its picture: a new document of the shared-recipes
     * collection, whose id is the result. [user] is the sharer when the caller knows it; the shared
     * document holds the recipe only.
     */
    suspend fun shareRecipe(recipe: Recipe, pictureUrl: String, user: User?): Response<String> = try {
        // pictureUrl is set on the caller's recipe before it is converted, so both the shared
        // document and the caller's object carry it. The result is the service's Response, whose
        // data is the new document id.
        recipe.pictureUrl = pictureUrl
        regularItemsServices.saveBelderiaRecipeInShareCollection(recipe.toRecipeModel().toRecipePlanItem(null))
    } catch (e: Exception) {
        Response.Error(e)
    }

    // Follows the same steps as refreshDailyRecordMeals, but failures are returned as
    // Response.Error instead of printed.
    suspend fun saveDailyRecordMeals(dailyRecord: DailyRecord): com.dalrivo.technologies.Draleto.refactor.core.bases.Response<Boolean> {
        try {
            val userId = this.userSession.getCurrentUserId()
            val mealList = dailyRecord.mealProgress.meals.map { meal ->
                meal.toMealModel(userId, dailyRecord.dailyRecordID)
            }
            this.mealRepository.insertMeals(mealList)
            // Items are relinked to Meal.generateMealUID after the meal rows are written and
            // before the items are saved.
            for (meal2 in dailyRecord.mealProgress.meals) {
                for (mealItem in meal2.fetchMealItemsIncludingFoodRecipes()) {
                    mealItem.mealUID = Meal.generateMealUID(userId, meal2, dailyRecord.registrationDate)
                }
            }
            this.saveMealItems(g_2.h0(dailyRecord.mealProgress.meals))
            return Response.Success(true)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    // Builds a recipe's share text. One kind of recipe gets a fixed scan link and the others get a
    // dynamic link; for shares other than WhatsApp, a full message with nutrients, servings,
    // ingredients and steps wraps the link.
    suspend fun buildRecipeShareText(
        recipe: Recipe,
        recipeId: String,
        shareType: ShareType
    ): com.dalrivo.technologies.Draleto.refactor.core.bases.Response<String> {
        try {
            val user = userSession.loadUserWithRelations().toUser()
            val languageFormatter = RecipeNameFormatter(context, user.country, user.databaseLanguage)
            val preferences = preferencesStore.loadPreferences()
            // The recipe counts as imperial only when stored preferences say "imperial". Energy
            // defaults to "kcal" when preferences are missing.
            var isImperial = false
            if (preferences != null) {
                isImperial = preferences.metricPreferences?.massVolumeUnit == "imperial"
            }
            val energyUnit = preferences?.metricPreferences?.energyUnit ?: "kcal"
            val servingNumberOfFoods = recipe.generateNumberForMainPortion(isImperial)
            val value = servingNumberOfFoods
            var servings = value
            // Cut the portion text at its parenthesis and keep what comes before it
            val indexOf = StringUtils.contains(value, "(", false).let {
                if (it) {
                    value.indexOf("(")
                } else {
                    -1
                }
            }
            if (indexOf != -1) {
                servings = StringUtils.replaceRange(value, indexOf + 1, value.length, "").toString()
            }
            val value2 = servings
            // If StringUtils.replaceRange cuts from just after the parenthesis to the end, "1 taza
            // (240 ml)" first becomes "1 taza ("; this step then drops the last character and
            // trims, giving "1 taza".
            if (value2.isNotEmpty() && StringUtils.contains(value2, "(", false)) {
                val substring = value2.substring(0, value2.length - 1)
                servings = StringUtils.trim(substring).toString()
            }
            // Names and steps are localized on the copy returned by ViewExtensions.deepCopy, so
            // the caller's recipe keeps its original texts. The dynamic link is built from the
            // copy.
            val clearRecipe = ViewExtensions.deepCopy(recipe) as Recipe
            clearRecipe.name = languageFormatter.format(recipe.name, true)
            for (food in clearRecipe.foods) {
                food.name = languageFormatter.format(food.name, true)
            }
            clearRecipe.cookingSteps = clearRecipe.cookingSteps.map { step: String ->
                languageFormatter.format(step, false)
            }.toMutableList()
            var link: String
            // Recipes for which isBelderiaRecipe holds get a fixed scan link built from recipeId.
            // The others need a dynamic link, and a failure to build it returns that error at
            // once.
            if (recipe.isBelderiaRecipe()) {
                link = "https://open.mealshare.example/recipe/scan/$recipeId"
            } else {
                val response = if (recipe.isFavorite) {
                    this.mealsServices.generateRecipeFavoriteDynamicLinkToShare(clearRecipe, servingNumberOfFoods, user)
                } else {
                    this.mealsServices.generateRecipeDynamicLinkToShare(clearRecipe, servingNumberOfFoods, user)
                }
                link = when (response) {
                    is Response.Success -> response.data
                    is Response.Error -> return response
                }
            }
            var processedCookingSteps = ""
            // cookingStepsSize is the last index, so an empty list gives -1 and the loop is
            // skipped. Three steps produce formatted steps numbered 1, 2 and 3, concatenated in
            // order.
            val cookingStepsSize = clearRecipe.cookingSteps.size - 1
            var i2 = 0
            if (0 <= cookingStepsSize) {
                while (true) {
                    processedCookingSteps = processedCookingSteps + context.getString(R.string.cooking_step_for_format, i2 + 1, clearRecipe.cookingSteps.get(i2))
                    if (i2 == cookingStepsSize) {
                        break
                    }
                    i2++
                }
            }
            var ingredientsString = ""
            // Ingredients are listed from the foods scaled to the recipe's serving and number of
            // servings, each with its main-portion text. The same scaled list feeds the nutrition
            // totals.
            val updatingFoodValuesByRecipeServingAndNumberOfServings = clearRecipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
            if (updatingFoodValuesByRecipeServingAndNumberOfServings.isNotEmpty()) {
                for (food in updatingFoodValuesByRecipeServingAndNumberOfServings) {
                    ingredientsString = ingredientsString + context.getString(R.string.food_and_quantity_format, food.name, food.generateNumberForMainPortion(isImperial))
                }
            }
            // Totals are computed on the original recipe with the scaled foods and rounded with
            // roundToInt, so 12.5 g shows as 13.
            val result = recipe.fetchNutritionLabelCalculated(updatingFoodValuesByRecipeServingAndNumberOfServings)
            // WhatsApp shares return only the link. Other share types wrap it in the full message,
            // with energy converted to kilojoules when the preference is "kj".
            if (shareType != ShareType.WHATSAPP) {
                if (energyUnit == "kj") {
                    link = context.getString(R.string.share_message_format_kj, servingNumberOfFoods, UnitConverter.caloriesToKilojoules(result.calories).roundToInt().toString(), energyUnit, result.proteins.roundToInt().toString(), result.carbs.roundToInt().toString(), result.fats.roundToInt().toString(), servings, ingredientsString, processedCookingSteps, link)
                } else {
                    link = context.getString(R.string.share_message_format, servingNumberOfFoods, result.calories.roundToInt().toString(), energyUnit, result.proteins.roundToInt().toString(), result.carbs.roundToInt().toString(), result.fats.roundToInt().toString(), servings, ingredientsString, processedCookingSteps, link)
                }
            }
            return Response.Success(link)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    // Applies a repetitive-meal template to stored meals of its type on its week days, up to 100
    // days ahead. When position is given, it first reconciles the meals linked to the template
    // stored at that position.
    suspend fun syncFenroMex(
        repetitiveMeals: RepetitiveMeals,
        position: Int?,
        remove: Boolean
    ): Response<*> {
        return try {
            // endDate is 100 days from now, and both passes read meals up to the end of that day.
            val endDate = DateUtils.addDays(100, java.util.Date())

            val user = userSession.loadUser()!!
            // The stored templates are a JSON list in app settings. position indexes this list,
            // and an index out of range throws and returns Response.Error.
            val fenroMexModels = appSettings.getFenroMexUserList()?.parseJsonList<FenroMexModel>() ?: arrayListOf()

            // Reconcile the meals already linked to the stored repetitive meal at this position
            if (position != null) {
                val selectedMeal = fenroMexModels[position]
                val response = getMealsBetween(DateUtils.startOfDay(fenroMexModels[position].creationDate), DateUtils.endOfDay(endDate))
                val meals = when (response) {
                    is Response.Success -> response.data as List<com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal>
                    is Response.Error -> return response
                }
                // areEquals is true when the new days include every old day. Otherwise the new
                // days are removed from the stored template, leaving the dropped days: old [2, 3,
                // 4] and new [2, 4] leave [3].
                val areEquals = repetitiveMeals.weekDays.containsAll(selectedMeal.weekDays)
                if(!areEquals) selectedMeal.weekDays.removeAll(repetitiveMeals.weekDays.toSet())
                val mealModels = ArrayList<MealModel>()
                    meals.forEach {
                        if(it.mealTypeModel.id == selectedMeal.mealID.toInt()) {
                            val calendar = Calendar.getInstance()
                            calendar.time = it.realRegistrationDate
                            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                            // Meals on the remaining (dropped) days are unlinked when remove is
                            // set. When days were dropped and remove is not set, every meal of
                            // that type is linked to the narrowed template instead.
                            if (selectedMeal.weekDays.contains(dayOfWeek) && remove) {
                                it.repetitiveMeals = null
                            }
                            if (!areEquals && !remove) {
                                it.repetitiveMeals = selectedMeal.toFenroMex()
                            }
                            // Meals dated before the new template's creation day are unlinked in
                            // any case. Every meal of the type is then written back, linked or
                            // not.
                            if(DateUtils.startOfDay(repetitiveMeals.creationDate).compareTo(DateUtils.startOfDay(it.realRegistrationDate)) >0 ) it.repetitiveMeals = null
                            mealModels.add(it.toMealModel(user.id, it.dailyRecordID))
                        }
                    }
                mealRepository.insertMeals(mealModels)
            }

            // Second pass over the meals from the new template's creation day onward.
            val response = getMealsBetween(DateUtils.startOfDay(repetitiveMeals.creationDate), DateUtils.endOfDay(endDate))
            val repetitiveMealsList = when (response) {
                is Response.Success -> response.data as List<com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal>
                is Response.Error -> return response
            }
            val mealModels = ArrayList<MealModel>()
            repetitiveMealsList.forEach { itMeal ->
                if(itMeal.mealTypeModel.id != repetitiveMeals.mealId.toInt()) return@forEach
                val calendar = Calendar.getInstance()
                calendar.time = itMeal.realRegistrationDate
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) // 1=Domingo, 2=Lunes...
                if(repetitiveMeals.weekDays.contains(dayOfWeek)){
                    // Only meals from today on get the repetitive meal's items
                    if(DateUtils.startOfDay(java.util.Date()).compareTo(DateUtils.startOfDay(itMeal.realRegistrationDate)) <= 0 ){
                        // The meal's current items are written through the ArrayList<Meal>
                        // overload of saveMealItems before they are replaced by the template's
                        // items. The template's items are then inserted as new rows through the
                        // two-argument insertMealItems.
                        saveMealItems(arrayListOf(itMeal))
                        itMeal.foods.clear()
                        itMeal.foods.addAll(repetitiveMeals.foodItems)
                        itMeal.recipes.clear()
                        itMeal.recipes.addAll(repetitiveMeals.recipeItems)
                        itMeal.quickItems.clear()
                        itMeal.quickItems.addAll(repetitiveMeals.quickItems)
                        itMeal.plannerFoods.clear()
                        itMeal.plannerFoods.addAll(repetitiveMeals.plannerFoodItems)
                        insertMealItems(itMeal.fetchMealItems(), itMeal)
                    }
                    // Past days keep their items but are still linked to the template.
                    itMeal.repetitiveMeals=repetitiveMeals
                    mealModels.add(itMeal.toMealModel(user.id, itMeal.dailyRecordID))
                }else if(repetitiveMeals.weekDays.isEmpty()){
                    position?.let {
                        if (fenroMexModels[it].weekDays.contains(dayOfWeek)) {
                            itMeal.repetitiveMeals = null
                            mealModels.add(itMeal.toMealModel(user.id, itMeal.dailyRecordID))
                        }
                    }
                }
            }
            mealRepository.insertMeals(mealModels)
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    // Creates, stores and reads back the meal row of meal's type on its day. It is not wrapped in
    // try, so a missing daily record or a failed read-back throws through !! into the caller's
    // catch.
    fun buildMealModel(
        meal: Meal,
    ): MealModel {
        val userModel = userSession.loadUserWithRelations().toUser()
        var dailyRecord = dailyRecordRepository.getRecordWithRelationsByDate(meal.realRegistrationDate)
            ?.toDailyRecord()!!
        val mealType = meal.mealTypeModel.id
        val appContext = DraletoApplication.appContext
        val createdMeal = Meal.createMeal(
            dailyRecord = dailyRecord,
            mealTypeToCreate = mealType,
            user = userModel,
            context = appContext
        )
        val mealSaved = createdMeal.toMealModel(
            dailyRecordID = dailyRecord.dailyRecordID
        )
        // The row is saved before it is looked up again, so the returned model is the stored one,
        // matched by user, dailyRecordID, meal type id and date.
        mealRepository.saveMeal(mealSaved)
        var mealorignal = mealRepository.getMealByDayAndId(
            userSession.getCurrentUserId(),
            createdMeal.dailyRecordID,
            createdMeal.mealTypeModel.id,
            createdMeal.realRegistrationDate
        )!!
        return mealorignal
    }

    // Pushes the day that contains meal mealID to the server as its plan item. A meal or day that
    // is not stored ends with Success(true), and nothing is sent.
    suspend fun updateDailyRecordForMeal(mealID: String, userId: String): Response<*> {
        return try {
            val user = userSession.loadUser()!!
            System.out.println("DAILY RECORD UPDATED REPETITIVE MEAL SIZE -> ${user.fenroMex.size}")
            val mealRelation = mealRepository.getMealRelation(mealID)
            val date = mealRelation?.meal?.registrationDate ?: return Response.Success(true)
            val getDailyRecordRelation = dailyRecordRepository.getRecordByDate(date)
            if(getDailyRecordRelation == null){
                System.out.println("DAILY RECORD UPDATED REPETITIVE MEAL")
                return  Response.Success(true)
            }
            val dailyRecord = getDailyRecordRelation.toDailyRecord()
            val repetitiveMeals = appSettings.getFenroMexUserList()?.parseJsonList<FenroMexModel>() ?: emptyList()
            val localId = elasticConfig.getAndroidId(context)
            val dailyRecordPlanItem = getDailyRecordRelation.toDailyRecordPlanItem(
                listFenroMex = repetitiveMeals,
                fcmToken = localId
            )
            // The userId argument is passed as source.
            dailyPlanItemServices.updateDailyRecordPlanItemInFirebaseCollection(
                dailyRecord = dailyRecordPlanItem,
                userID = user.id,
                realRegistrationDate = dailyRecord.realRegistrationDate,
                source = userId
            )
            System.out.println("DAILY RECORD UPDATED REPETITIVE MEAL $date")
            System.out.println("DAILY RECORD UPDATED REPETITIVE MEAL")
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    // Creates a user recipe in favourites, uploads its picture when a uri is given, reads the
    // recipe back, and returns it with its servings refreshed.
    suspend fun saveRecipeToFavorites(
        uri: Uri?,
        recipe: Recipe
    ): Response<Recipe> {
        return try {
            val user = userSession.getUserModel()!!.toUser()
            val preferencesModel: PreferencesModel? = preferencesStore.getPreferencesModel()
            var isImperial = false
            if (preferencesModel != null) {
                if (preferencesModel.metricPreferences?.massVolumeUnit == "imperial") {
                    isImperial = true
                }
            }
            // allowPublic is forced to false for new recipes. nombrePorcion is the Spanish word
            // for "ES" and for any other language, and "portion" for "EN".
            val recipeForDb = recipe.recipeToHashMapWhenUserCreateIt(user.userID, isImperial, appSettings).apply {
                put("allowPublic", false)
                // Definir 'nombrePorcion' según el idioma de la base de datos.
                val language = user.databaseLanguage
                put(
                    "nombrePorcion",
                    when (language) {
                        "ES" -> "porci\u00f3n"
                        "EN" -> "portion"
                        else -> "porci\u00f3n" // Predeterminado para español si no coincide
                    }
                )
            }
            val deferreds = ArrayList<Deferred<Any?>>()
            // A failed save returns its error before any upload. The success data is cast to
            // String and used as the new document id.
            val firestoreId =
                when (val saveResponse = mealsServices.saveMealItemInFavorites(user.userID, recipeForDb)) {
                    is Response.Error -> return saveResponse
                    is Response.Success -> saveResponse.data as String
                }

            // 🔥 Si hay imagen, sincroniza todo inmediatamente (bloqueante)
            uri?.let {
                // The upload runs as an async child of coroutineScope, which does not return until
                // that child finishes. A failed upload makes coroutineScope or awaitAll throw, and
                // the method returns Response.Error although the document was saved.
                coroutineScope {
                    syncCriticalImage(deferreds, uri, firestoreId, user, recipe)
                }
            }

            deferreds.awaitAll()

            // The saved document is read back through loadFavoriteItem. On success, the read
            // recipe is kept with the new id, the favourite flag and the caller's pictureUrl; on
            // failure, the caller's recipe is copied with the id and the flag.
            val savedRecipeResponse = loadFavoriteItem(user.userID, firestoreId, true)

            val savedRecipe = when (savedRecipeResponse) {
                is Response.Success -> {
                    val recipeWithImage = savedRecipeResponse.data as Recipe
                    val pictureUrl = recipe.pictureUrl
                    recipeWithImage.copy(firestoreId = firestoreId, isFavorite = true, pictureUrl = pictureUrl)
                }
                is Response.Error -> recipe.copy(firestoreId = firestoreId, isFavorite = true)
            }

            // Servings of each food are refreshed through fetchListServingFromGeneralSearchV3
            // before the recipe is returned.
            for (food in savedRecipe.foods) {
                food.fetchListServingFromGeneralSearchV3(user, true)
            }

            Response.Success(savedRecipe)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    // Overwrites a user recipe in favourites, uploads a new picture when one is given, and returns
    // the caller's recipe unchanged.
    suspend fun updateRecipeInFavorites(
        uri: Uri?,
        recipe: Recipe
    ): Response<Recipe> {
        return try {
            val currentUserID = userSession.getUserId()
            val preferencesModel: PreferencesModel? = preferencesStore.getPreferencesModel()
            val isImperial = preferencesModel?.metricPreferences?.massVolumeUnit == "imperial"
            val recipeID = recipe.firestoreId
                ?: return Response.Error(
                    Failure.UnknownError(context.getString(R.string.recipe_without_firestore_id))
                )

            // The document data is built for the recipe's author when that is another user, and
            // otherwise for the current user. The update call itself goes to the current user's
            // favourites.
            val authorUID = if (!recipe.author.authorUid.isNullOrEmpty() && recipe.author.authorUid != currentUserID) {
                recipe.author.authorUid!!
            } else {
                currentUserID
            }
            // allowPublic is added only when the recipe has a value.
            val updatedRecipeMap = recipe.recipeToHashMapWhenUserCreateIt(authorUID, isImperial,appSettings
            ).apply {
                // Include allowPublic in the update
                recipe.allowPublic?.let {
                    put("allowPublic", it)  // it is a boolean
                }
            }

            // Update in Firestore
            mealsServices.updateFoodInFavorites(currentUserID, recipeID, updatedRecipeMap)

            // The update's result is not read. The picture upload below is awaited before
            // returning, and a failed upload returns Response.Error.
            val deferreds = ArrayList<Deferred<Any?>>()
            // Sync the image and wait for it before returning
            uri?.let {
                coroutineScope {
                    syncCriticalImage(deferreds, uri, recipeID, currentUserID, recipe)
                }
                deferreds.awaitAll()
            }
            val recipeForDb = recipe.recipeToHashMapWhenUserCreateIt(authorUID, isImperial, appSettings)
            recipeForDb["firestoreId"] = recipe.firestoreId!!

            Response.Success(recipe)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    fun deleteMealItem(mealItem: MealItem, date:Date, fromWhatMeal: Boolean): Response<DailyRecord?> {
        try {
            // The branches are tested in this order because a PlannerFood also matches is Food.
            // Any type outside these four returns RoomDatabaseError.
            when (mealItem){
                is PlannerFood -> {
                    mealItem.let { plannerFoodRepository.insertFoods(listOf(it.toPlannerFoodModel())) }
                }
                is Food -> {
                    mealItem.let { foodLocalSource.deleteFood(it.toFoodModel()) }
                }
                is Recipe -> {
                    mealItem.let { recipeRepository.saveRecipes(listOf(it.toRecipeModel())) }
                }
                is QuickItem -> {
                    mealItem.let { dataStore.insertQuickItems(listOf(it.toQuickItemModel())) }
                }
                else -> return Response.Error(Failure.RoomDatabaseError("No se pudo eliminar"))
            }
            // With fromWhatMeal, the day is read by date, and a missing record makes !! throw and
            // returns Response.Error. Without it, the result is Success(null).
            return if (fromWhatMeal){
                val record = dailyRecordRepository.getRecordByDate(date)!!
                Response.Success(record.toDailyRecord())
            } else {
                Response.Success(null)
            }
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    // Updates fields of a favourite recipe. The service's result is not read, so Success(true)
    // means only that nothing threw.
    suspend fun updateRecipeInFavoritesHashmap(
        recipeId: String, modifiedFields: HashMap<String, Any>
    ): Response<Boolean> {
        return try {
            val userId = userSession.getUserId()
            mealsServices.updateRecipeInFavoritesHashmap(userId, recipeId, modifiedFields)
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    // Logs DELETE_FAVORITE with the document id, and typeOfMeal under "name", before deleting. The
    // delete's result is not read.
    suspend fun deleteFavorite(mealID: String, typeOfMeal: String): Response<Boolean> {
        return try {
            val userID = userSession.getUserId()

            val bundle = Bundle()
            bundle.putString("documentID", mealID)
            bundle.putString("name", typeOfMeal)
            FirebaseAnalytics.getInstance(context).logEvent("DELETE_FAVORITE", bundle)

            mealsServices.deleteMealItemInFavorites(userID, mealID)
            Response.Success(true)
        } catch (error: Exception) {
            return Response.Error(error)
        }
    }


    // Uploads a label photo under a name built from the user id and the server time, and returns
    // its download URL.
    override suspend fun uploadLabelImage(uri: Uri): Response<String?> {
        return try {
            val user = userSession.loadUser()!!
            val date = when (val dateResponse = mealsServices.fetchDateFunction()) {
                is Response.Success -> {
                    val dataResponse = dateResponse.data as HttpsCallableResult
                    // server time arrives as seconds since the epoch
                    val seconds: Any = JSONObject(dataResponse.data.toString()).get("_seconds")
                    val calendar: Calendar = Calendar.getInstance()
                    // As in uploadProduct, _seconds must read as an Int for the cast to succeed.
                    calendar.timeInMillis = (seconds as Int).toLong() * 1000
                    DateUtils.convertToLocalTimeZone(calendar.time)
                }
                is Response.Error -> {
                    Log.d("DATE_FROM_FUNCTION", "fail")
                    Date()
                }
            }
            Log.d("DATE_FROM_FUNCTION_Scan_Food", "${date}")
            // With Locale.ROOT, a user id u1 gives a file name like
            // u1_lbl_<dd>-<MM>-<yyyy>_<HH>:<mm>:<ss>.jpg, so two uploads by one user in the same
            // second get the same name.
            val formatoDeseado = SimpleDateFormat("dd-MM-yyyy_HH:mm:ss", Locale.ROOT)
            val formatoD =formatoDeseado.format(date)
            Log.d("DATE_FROM_FUNCTION_Scan_Food", "${formatoD}")

            val fileName = user.id + '_' + "lbl" + '_' + "${formatoD}" + '.' + "jpg"
            var labelURL: String? = null
            val jobs = ArrayList<Job>()
            // supervisorScope returns after the launched upload finishes, so joinAll then finds it
            // complete. An unreadable uri or a failed upload leaves labelURL null, which is still
            // returned as Success.
            supervisorScope {
                jobs.add(launch {
                    labelURL = uploadPhotoToStorage(uri, fileName)
                })
            }
            jobs.joinAll()
            println("labelURL2 -> $labelURL")
            Response.Success(labelURL)
        } catch (e: Exception) {
            Log.e("ERROR_SCAN_FOOD_LABEL_UPLOAD_IMAGE", "error",e)
            Response.Error(e)
        }
    }
    // ArrayList overload of saveItems: it writes through insert calls and leaves uniqueIDs and
    // purchased flags as they are. The parameter is named List, and inside the body that name
    // refers to this value.
    override fun saveItems(List: ArrayList<MealItem>): Response<Boolean> {
        return try {
            val plannerList = List.filterIsInstance<PlannerFood>()
            val foodList = List.filterIsInstance<Food>()
            val recipeList = List.filterIsInstance<Recipe>()
            val quickItemList = List.filterIsInstance<QuickItem>()
            plannerFoodRepository.insertFoods(plannerList.map { it.toPlannerFoodModel() })
            foodLocalSource.insertFoods(foodList.map { it.toFoodModel() })
            recipeRepository.saveRecipes(recipeList.map { it.toRecipeModel() })
            dataStore.insertQuickItems(quickItemList.map { it.toQuickItemModel() })
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    override suspend fun uploadPackageImage(uri: Uri): Response<String?> {
        return try {
            val user = userSession.loadUser()!!
            val date = when (val dateResponse = mealsServices.fetchDateFunction()) {
                is Response.Success -> {
                    val dataResponse = dateResponse.data as HttpsCallableResult
                    // server time arrives as seconds since the epoch
                    val seconds: Any = JSONObject(dataResponse.data.toString()).get("_seconds")
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.timeInMillis = (seconds as Int).toLong() * 1000
                    DateUtils.convertToLocalTimeZone(calendar.time)
                }
                is Response.Error -> {
                    Log.d("DATE_FROM_FUNCTION", "fail")
                    Date()
                }
            }
            Log.d("DATE_FROM_FUNCTION_Scan_Food", "${date}")
            val formatoDeseado = SimpleDateFormat("dd-MM-yyyy_HH:mm:ss", Locale.ROOT)
            val formatoD =formatoDeseado.format(date)
            Log.d("DATE_FROM_FUNCTION_Scan_Food", "${formatoD}")

            val fileName = user.id + '_' + "pkt" + '_' + "${formatoD}" + '.' + "jpg"
            var labelURL: String? = null
            val jobs = ArrayList<Job>()
            supervisorScope {
                jobs.add(launch {
                    labelURL = uploadPhotoToStorage(uri, fileName)
                })
            }
            jobs.joinAll()
            println("package_url2 -> $labelURL")
            Response.Success(labelURL)
        } catch (e: Exception) {
            Log.e("ERROR_SCAN_FOOD_LABEL_UPLOAD_IMAGE", "error",e)
            Response.Error(e)
        }
    }

    // Rewrites the stored items of one meal through the ArrayList<Meal> overload of saveMealItems.
    // A meal that is not stored throws at !!, and the exception is only printed.
    override suspend fun syncMealById(mealId: String) {
        try {
            val mealRelation = mealRepository.getMealRelation(mealId)
            val meal = mealRelation?.toMeal()
            meal?.fetchMealItems()
            val mealList: ArrayList<Meal> = arrayListOf(meal!!)
            this.saveMealItems(mealList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Food is filtered with PlannerFood excluded, so planner foods are written to the planner
    // store only.
    fun saveMealItems(List: ArrayList<Meal>): Response<Boolean> {
        return try {

            val mealModelList = g_2.h0(List)
            val foodList = mealModelList.filterIsInstance<Food>().filter { it !is PlannerFood }
            val recipeList = mealModelList.filterIsInstance<Recipe>()
            val quickItemList = mealModelList.filterIsInstance<QuickItem>()
            val plannerList = mealModelList.filterIsInstance<PlannerFood>()

            plannerFoodRepository.insertFoods(plannerList.map { it.toPlannerFoodModel() })
            dataStore.insertQuickItems(quickItemList.map { it.toQuickItemModel() })
            recipeRepository.saveRecipes(recipeList.map { it.toRecipeModel() })
            foodLocalSource.insertFoods(foodList.map { it.toFoodModel() })
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }


    // Deletes the meal's photo at "<yyyy-MM-dd>_<mealTypeId>_1" in the user's storage, so meal
    // type 3 gives a path ending in "_3_1".
    override suspend fun deleteMealPhoto(meal: Meal): Response<Boolean> {
        return try {
            val user = userSession.loadUser()!!
            val formatoDeseado = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
            val formatoFecha = formatoDeseado.format(meal.realRegistrationDate)
            val mealTypeId = meal.mealTypeModel.id
            val path: String = "${formatoFecha}_${mealTypeId}_1"
            when (val result = mealsServices.deleteMealPhotoStorage(user.id, path)) {
                is Response.Success -> {
                    result.data
                    Response.Success(true)
                }
                is Response.Error -> Response.Error(result.failure)
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    // Writes a stored relation back: its quick items, foods and recipes through insert calls, then
    // the meal row.
    override fun saveMealRelations(mealRelation: MealsRelations): Response<Boolean> {
        return try {
            dataStore.insertQuickItems(mealRelation.quickItems)
            foodLocalSource.insertFoods(mealRelation.foods)
            recipeRepository.saveRecipes(mealRelation.recipes)
            mealRepository.saveMeal(mealRelation.meal)
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }



    // Builds and downloads a PDF of a day plan or a shopping list for a date range, with texts in
    // the app language. On a 403 it retries once with a refreshed token.
    suspend fun fetchExportPdf(
        startDate: Date,
        endDate: Date,
        filename: String,
        shoppingList: Map<String, List<ShoppingListItem>>,
        isShoppingList: Boolean,
        metricSystem: Boolean
    ): Response<Any> = try {
        val ctx = context.applyLocaleContext(appSettings.getAppLanguage())
        // The token refresh is best effort. An exception is printed, and the previously stored
        // token is used.
        try {
            var firebaseToken = authRepository.fetchOrUpdateAuthToken()
            if (firebaseToken != null) {
                appSettings.setFirebaseTokenId(firebaseToken)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        println("fileName $filename")
        val currentUser = userSession.loadUserWithRelations().toUser()
        // Record ids for the range come from DailyRecord.fetchDailyRecordIDs, and only the records
        // that are stored are loaded.
        val IDs = DailyRecord.fetchDailyRecordIDs(startDate, endDate, currentUser.userID)
        val listSelectedRecords = dailyRecordRepository.getDailyRecordsByIds(IDs).map { it.toDailyRecord() }
        Log.d("downloadPdf",IDs.toString())
        Log.d("downloadPdf",listSelectedRecords.toString())
        val title = ExportDataRequest.fetchDateTitle(startDate,endDate,ctx)
        // When this check holds for every selected day, the export stops with
        // ExportPlanPdfEmptyDays. That includes the case where no day was found, since all on an
        // empty list is true.
        if (listSelectedRecords.all { g_2.h0(it.mealProgress.meals).isEmpty() }){
            return Response.Error(Failure.ExportPlanPdfEmptyDays)
        }
        val days = listSelectedRecords.sortedBy { it.date }.map { it.toDailyRecordExportPDF(context = ctx,user = currentUser)}
        val shoppingListExportData = shoppingList.map { (category,items) ->
            return@map ShoppingListCategoryExportData(
                categoryName = category,
                items =  items.map { it.toShoppingListExportData(currentUser,ctx) }
            )
        }
        val language = currentUser.language
        // Both unit strings are grams for metric and ounces otherwise, read from the localized
        // context.
        val valuesConverted = if (metricSystem) ctx.getString(R.string.grams) else ctx.getString(R.string.ounces)
        val valuesShped = if (metricSystem) ctx.getString(R.string.grams) else ctx.getString(R.string.ounces)
        var strings = StringsRequest(
            valuesConverted = valuesConverted,
            valuesShopping = valuesShped
        )
        // Exactly one request is built: the shopping-list one when isShoppingList is set, the
        // day-plan one otherwise. filename is sent in the textSize field.
        val requestShopping: RequestShoppingListPDF? = if (isShoppingList) RequestShoppingListPDF(
            data =  ExportShoppingListRequest(
                language = language,
                textSize = filename,
                dateRange = title,
                shoppingListCategories = shoppingListExportData,
                strings = strings
            )
        ) else null


        // Plan meals come from the user's diet proportions, with their names and order in the app
        // language.
        val requestDayPlan: RequestPDF? = if (!isShoppingList) RequestPDF(
            data = ExportDataRequest(
                currentMeals = currentUser.diet.mealProportions.map { mealProportion ->
                    CurrentMeal(
                        mealType = mealProportion.mealType,
                        name = MealType.fetchMealNameWithSelectedLanguage(
                            context = ctx!!, user = currentUser, mealProportion.mealType
                        ),
                        order = MealProportions.fetchOrder(
                            mealProportion.mealType,
                            currentUser!!,
                            ctx
                        )
                    )
                },
                language = language,
                textSize = filename,
                dateRange = title,
                dailyRecords = days,
                shoppingListCategories = shoppingListExportData,
                strings = strings
            )
        ) else null
// --- Build your Retrofit instance ---
        val okHttpClient = okhttp3.OkHttpClient.Builder()
            .connectTimeout(60L, java.util.concurrent.TimeUnit.SECONDS)
            .readTimeout(240L, java.util.concurrent.TimeUnit.SECONDS)
            .writeTimeout(120L, java.util.concurrent.TimeUnit.SECONDS)
            .build()

        // A separate Retrofit client is built for each call, with long timeouts (60 s connect, 240
        // s read, 120 s write) and serializeNulls, so null request fields are sent as JSON nulls.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://cloud-functions.example/")
            .client(okHttpClient)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .serializeNulls() // Inclui campos nulos ao serializar para JSON
                        .create()
                )
            )
            .build()

        val service = retrofit.create(CloudFunctionApi::class.java)
        val token = appSettings.getFirebaseTokenId()
        // The request goes through this per-call client with the stored token. The !! on the
        // chosen request holds because that request was built for the same flag.
        var response = if (isShoppingList){
            println("resquest $requestShopping")
            FirebaseAnalytics.getInstance(context).logEvent("fetchExportShoppingListPDF", Bundle())
            service.fetchExportShoppingListPDF(requestShopping!!,token = token,"RnJhbmNpc2NvIE1lasOtYQ==")}
        else{
            println("resquest $requestDayPlan")
            service.fetchExportPlanPDF(requestDayPlan!!,token = token,"RnJhbmNpc2NvIE1lasOtYQ==")}
        // Success needs a 2xx code and a non-null body. The success event name is the same for
        // both export kinds.
        if (response.isSuccessful && response.body() != null) {
            FirebaseAnalytics.getInstance(context).logEvent("fetchExportShoppingListPDFSuccess", Bundle())
            return Response.Success(response.body()!!)
        }
        FirebaseAnalytics.getInstance(context).logEvent("fetchExportShoppingListPDFError", Bundle())
        // A 403 forces a token refresh and retries once through the injected cloudFunctionApi, not
        // the per-call client. The refreshed token is stored only when it is non-empty.
        return if (response.code() == 403) {
            val newToken = userServices.fetchFirebaseID(forceRefresh = true)
            if (newToken.length > 0) {appSettings.setFirebaseTokenId(newToken)}

            val retryResponse = if (isShoppingList) {
                cloudFunctionApi.fetchExportShoppingListPDF(requestShopping!!, token = newToken, "RnJhbmNpc2NvIE1lasOtYQ==")
            } else {
                cloudFunctionApi.fetchExportPlanPDF(requestDayPlan!!, token = newToken, "RnJhbmNpc2NvIE1lasOtYQ==")
            }

            // A 2xx retry without a body and a failed retry both return ExportPdfPlan. The
            // Crashlytics key for a failed retry pairs the first response's code with the retry's
            // error body.
            if (retryResponse.isSuccessful) {
                retryResponse.body()?.let {
                    Response.Success(it)
                } ?: Response.Error(Failure.ExportPdfPlan)
            } else {
                // Capture more details
                val errorMsg = retryResponse.errorBody()?.byteStream()?.bufferedReader().use { it?.readText() }
                println("responseFailure $errorMsg")
                FirebaseCrashlytics.getInstance().recordException(Failure.ExportPdfPlan)
                FirebaseCrashlytics.getInstance().setCustomKey("ErrorMessage",
                    response.code().toString() +" "+ errorMsg
                )
                Response.Error(Failure.ExportPdfPlan)
            }
        } else {
            // Initial failure with more detail
            val errorMsg = response.errorBody()?.byteStream()?.bufferedReader().use { it?.readText() }
            // Other failures record ExportPdfPlan, with the response code and error body as a
            // custom key.
            FirebaseCrashlytics.getInstance().recordException(Failure.ExportPdfPlan)
            FirebaseCrashlytics.getInstance().setCustomKey("ErrorMessage",
                response.code().toString()+" "+ errorMsg
            )
            Response.Error(Failure.ExportPdfPlan)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
        Response.Error(e)
    }



    // Scans a front-package photo. The bitmap is encoded and sent with the user's upper-case
    // country and database language, and the reply is turned into BelraVoMobileDetailsResponse.
    suspend fun scanFoodFromUri(uri: Uri): Response<BelraVoMobileDetailsResponse> {
        return try {
            val bitmap = BitmapUtils.loadBitmap(context, uri)
            val base64 = PainterResources.encodeImage(context, bitmap)

            val user = userSession.loadUserWithRelations().toUser()

            if (base64 == null) throw ScanFoodFailure.ImageUrlIsNull

            val country = user.country.uppercase()
            val language = user.databaseLanguage

            val body = hashMapOf<String, Any>(
                "packageImage" to base64,
                "country" to country,
                "language" to language
            )

            android.util.Log.d("BelraVo", "body = $body")

            when (val response = mealsServices.scanFoodPackage(body)) {
                is Response.Success -> {
                    println("scan food package successful")
                    println("scan food package end ---- ${java.util.Date()}")
                    println(response.data)
                    val gson = Gson()
                    // Round-tripping through Gson turns whatever runtime shape response.data has
                    // into BelraVoMobileDetailsResponse.
                    val result = gson.fromJson(gson.toJson(response.data), BelraVoMobileDetailsResponse::class.java)
                    Response.Success(result)
                }

                is Response.Error -> throw response.failure
            }
        } catch (e: Exception) {
            android.util.Log.e("ERROR_SCAN_FOOD_PACKAGE", "fail fetchBelraVoMobileDetails", e)
            Response.Error(e)
        } catch (e: Failure) {
            android.util.Log.e("ERROR_SCAN_FOOD_PACKAGE", "failure fetchBelraVoMobileDetails", e)
            Response.Error(e)
        }
    }

    // Looks at meals of type from 7 days before date to 1 day before it, and returns the first one
    // with items in ascending creation order. When none is found, the result is Success(null).
    fun fetchRecentMeals(type: Int, date: Date): Response<Meal?> =
        try {
            val startDate = DateUtils.addDays(-7, date)
            val endDate = DateUtils.addDays(-1, date)

            val mealResponse = mealRepository.getMealsRelationsBetween(startDate, endDate, type)
            if (mealResponse.isNotEmpty()) {
                val meals = mealResponse.sortedWith(SortComparator.DATE_CREATED_ASC)
                    .map(MealsRelations::toMeal)
                // The safe call is used because toMeal can give null, and a null meal counts as
                // having no items.
                val meal = meals.firstOrNull { !it?.fetchMealItems().isNullOrEmpty() }
                Response.Success(meal)
            } else {
                Response.Success(null)
            }
        } catch (e: Exception) {
            Response.Error(e)
        }

    // Returns localized planner foods from the local table, or downloads them again when the table
    // is empty or syncFlag is set.
    suspend fun fetchPlannerFoods(
        language: String,
        mailing: String,
        syncFlag: Boolean
    ): Response<List<PlannerFood>> {
        return try {
            val localFoods = cacheStore2.loadLocalizedPlannerFoods()
            val tableHasData = localFoods.isNotEmpty()

            if (tableHasData && !syncFlag) {
                // Rama A: la tabla tiene datos y no se fuerza sync → leer directamente de la tabla local
                val user = userSession.loadUser()
                if (user != null) {
                    val prefs = preferencesStore.loadPreferences()
                    // Language and unit come from the user's database language, and a stored
                    // mass/volume preference takes precedence for the unit.
                    val lang = mealInfoDb.resolveLanguage(context, user.databaseLanguage)
                    val unit = prefs?.metricPreferences?.massVolumeUnit
                        ?: mealInfoDb.getUnitSystem(context, user.databaseLanguage)
                    return Response.Success(localFoods.map { it.toPlannerFood(lang, unit) })
                }
                // Fallback: si no hay user en sesión, continúa al bloque de abajo
            }

            // Obtener country desde el api client como fallback para mailing
            val apiResponse = userServices.fetchApiClient()
            // The api client's country is the first fallback for an empty mailing. A failed call
            // gives "", and the SIM country is then used.
            val remoteCountry = if (apiResponse is Response.Success) {
                apiResponse.data?.countryCode ?: ""
            } else ""

            if (!tableHasData || syncFlag) {
                // Rama B: tabla vacía o syncFlag=true → descargar de remoto
                val mailingCountry = if(mailing.isEmpty()) remoteCountry.ifEmpty { mealInfoDb.getSimCountryCode(context) } else mailing
                val lang = mealInfoDb.resolveLanguage(context, language)
                // The downloaded documents are localized for mailingCountry and the resolved
                // language, and a service error returns at once.
                val documentsResponse = mealsServices.fetchLocalizedPlannerFood()
                val documents = when (documentsResponse) {
                    is Response.Success -> documentsResponse.data
                    is Response.Error -> return Response.Error(documentsResponse.failure)
                }
                val localizedFoods = documents.map {
                    LocalizedPlannerFood.fetchLocalizedPlannerFoodWithDocumentSnapshot(
                        it,
                        mailingCountry,
                        lang,
                        context
                    )
                }

                // An empty download returns FirebaseError before the delete below, so the table is
                // left as it was.
                if (localizedFoods.isEmpty()) {
                    return Response.Error(Failure.FirebaseError("NO SE ENCONTRARON PLANNER FOODS"))
                }

                // Persist in local table (replace all); insert errors are only printed
                cacheStore2.deleteAllLocalizedPlannerFoods()
                try {
                    cacheStore2.insertLocalizedPlannerFoods(localizedFoods)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Start a background job for each food
                localizedFoods.forEach { food ->
                    CoroutineScope(Dispatchers.IO).launch { food.fetchPlannerFoodIcon(context) }
                }

                // The unit takes the stored preference first, then the country's unit system. A
                // failure reading preferences falls back to the country's system.
                val unit = try {
                    val prefs = preferencesStore.loadPreferences()
                    prefs?.metricPreferences?.massVolumeUnit
                        ?: mealInfoDb.getUnitSystem(context, mailingCountry)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mealInfoDb.getUnitSystem(context, mailingCountry)
                }
                return Response.Success(localizedFoods.map { it.toPlannerFood(lang, unit) })
            } else {
                // Rama A sin usuario: la tabla tiene datos y no se forzó sync -> leer directamente de la tabla local
                val prefs = preferencesStore.loadPreferences()
                val lang = mealInfoDb.resolveLanguage(context, language)

                // The country falls back from the api client to the SIM. Duplicates are dropped
                // only in this branch, keeping the first food of each id; the signed-in branch
                // returns the table as it is.
                val country = if (remoteCountry.isEmpty()) mealInfoDb.getSimCountryCode(context) else remoteCountry
                val unit = prefs?.metricPreferences?.massVolumeUnit
                    ?: mealInfoDb.getUnitSystem(context, country)


                // Deduplicate by firestoreId
                val seen = mutableSetOf<String?>()
                val result = mutableListOf<PlannerFood>()
                for (food in localFoods.map { it.toPlannerFood(lang, unit) }) {
                    if (seen.add(food.firestoreId)) result.add(food)
                }
                Response.Success(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }

    // Collects the user's favourite items, or with savedOnly only the recipes the user saved. In a
    // plan sync group with favourite sync turned on, the members' favourites are merged in.
    override suspend fun fetchFavoriteMealItems(savedOnly: Boolean): Response<List<FavoriteMealItem>?> {
        return try {
            val currentUser = userSession.loadUserWithRelations().toUser()
            val favoriteMealsData = mutableListOf<FavoriteMealItem>()
            val localBarcodes = mutableListOf<LocalBarcodesSaved>()
            val memberSync = cloudSyncProvider.getAllObvaBexMembers().map {
                it.toObvaBexMember()
            }

            // An empty obvaBexID means the user is not in a plan sync group, so the shared branch
            // is skipped.
            val isObvaBexActive = currentUser.obvaBexID.isNotEmpty()

            if (isObvaBexActive) {
                val currentMember = memberSync.find { it.userID == currentUser.userID }
                // The group branch needs the current member's syncFavorites and savedOnly false.
                // Otherwise, only the user's own favourites are read below.
                val syncFavoritesEnabled = currentMember?.syncFavorites == true

                if (syncFavoritesEnabled && !savedOnly) {
                    when (val result = obvaBexService.fetchObvaBexMember(currentUser.obvaBexID)) {
                        is Response.Success<*> -> {
                            val documents = result.data as List<DocumentSnapshot>
                            // Members are kept when they sync favourites, and the current user is
                            // kept in any case.
                            val syncedMembers = documents.map { document ->
                                ObvaBexMember.fetchObvaBexMemberWithHashMap(
                                    document.data,
                                    currentUser.obvaBexID,
                                    document.id
                                )
                            }.filter { it.syncFavorites || it.userID == currentUser.userID }
                            Log.d("Members Favorite", syncedMembers.toString())

                            // A member whose favourites fail to load is skipped. Only a failure to
                            // load the group is thrown and returned as Response.Error.
                            syncedMembers.forEach { member ->
                                val memberFavorites = when (val memberResult =
                                    mealsServices.fetchAllFavoritesFood(member.userID)) {
                                    is Response.Success<*> -> memberResult.data as List<DocumentSnapshot>?
                                    is Response.Error -> null
                                }

                                memberFavorites?.forEach { document ->
                                    val favoriteMeal = FavoriteMealItem.fetchFavoriteMealItem(
                                        document,
                                        currentUser,
                                        context,
                                        false,
                                        appSettings
                                    )
                                    val mealItem = favoriteMeal?.mealItem

                                    if (member.userID != currentUser.userID) {
                                        // Items of other members are marked as shared through plan sync
                                        (mealItem as RegularItem).obvaBexShare = true
                                    } else if (mealItem is Food && mealItem.barCodes.isNotEmpty()) {
                                        mealItem.firestoreId?.let { firestoreId ->
                                            val localSavedBarcodes = LocalBarcodesSaved(
                                                documentId = firestoreId,
                                                barcodesSaved = ArrayList(mealItem.barCodes)
                                            )
                                            localBarcodes.add(localSavedBarcodes)
                                        }
                                    }

                                    // Recipes with source "saved" are left out in this branch, and
                                    // every other item is kept. This branch returns before the
                                    // barcode cache write below.
                                    favoriteMeal?.let { meal ->
                                        if (mealItem is Recipe) {
                                            if (mealItem.source != "saved") {
                                                favoriteMealsData.add(meal)
                                            }
                                        } else {
                                            favoriteMealsData.add(meal)
                                        }
                                    }
                                }
                            }
                            return Response.Success(favoriteMealsData)
                        }

                        is Response.Error -> throw result.failure
                    }
                }
            }

            when (val result = mealsServices.fetchAllFavoritesFood(currentUser.userID)) {
                is Response.Success<*> -> {
                    val documents = result.data as List<DocumentSnapshot>
                    // No favourite documents gives Success(null), not an empty list.
                    if (documents.isEmpty()) {
                        return Response.Success(null)
                    } else {
                        documents.forEach { document ->
                            val favoriteMeal = FavoriteMealItem.fetchFavoriteMealItem(
                                document,
                                currentUser,
                                context,
                                savedOnly,
                                appSettings
                            )

                            favoriteMeal?.let { meal ->
                                val mealItem = meal.mealItem

                                if (savedOnly) {
                                    // Only recipes saved by the user are kept
                                    if (mealItem is Recipe && mealItem.source == "saved") {
                                        favoriteMealsData.add(meal)
                                    }
                                } else {
                                    // Without savedOnly, every item except saved recipes is kept,
                                    // and the user's own foods with barcodes feed the barcode
                                    // list.
                                    if (mealItem is Recipe) {
                                        if (mealItem.source != "saved") {
                                            favoriteMealsData.add(meal)
                                        }
                                    } else {
                                        favoriteMealsData.add(meal)
                                    }

                                    if (mealItem is Food && mealItem.barCodes.isNotEmpty()) {
                                        mealItem.firestoreId?.let { firestoreId ->
                                            val localSavedBarcodes = LocalBarcodesSaved(
                                                documentId = firestoreId,
                                                barcodesSaved = ArrayList(mealItem.barCodes)
                                            )
                                            localBarcodes.add(localSavedBarcodes)
                                        }
                                    }
                                }
                            }
                        }

                        // The barcode list is written as JSON under LOCAL_BARCODES_SAVED_FAVORITES
                        // only on full reads, not when savedOnly is set.
                        if (!savedOnly) {
                            val gson = Gson()
                            val json = gson.toJson(localBarcodes)

                            cacheStore.primary.saveString("LOCAL_BARCODES_SAVED_FAVORITES", json)
                        }
                        Response.Success(favoriteMealsData)
                    }
                }

                is Response.Error -> Response.Error(result.failure)
            }


        } catch (e: Exception) {
            Log.e("ERROR_FETCHING_FAVORITES", e.toString())
            e.printStackTrace()
            Response.Error(e)
        }
    }


    // Reads meal relations in the range and converts each to a Meal. A relation that converts to
    // null throws at !!, and the whole call returns Response.Error.
    override fun getMealsBetween(fromDate: Date, toDate: Date): Response<List<Meal>> {
        return try {
            val meals = mealRepository.getMealsRelationsInRange(fromDate, toDate)
            Response.Success(meals.map { it.toMeal()!! })
        } catch (e: Exception) {
            Response.Error(e)
        }
    }



    override fun getPlannerFoods(dataBaseIdsToFetchFoods: List<String>?): Response<List<PlannerFood>> {
        return try {
            val user = userSession.loadUserWithRelations().toUser()
            try {
                // Without ids, the user's selectedPlannerFoods are used. A missing user or
                // selection throws, as does a user without preferences below, and both try levels
                // map the exception through ResponseFactory.
                val ids = dataBaseIdsToFetchFoods ?: userSession.loadUser()?.selectedPlannerFoods!!
                val foods = cacheStore2.loadLocalizedPlannerFoodsByIds(ids)
                val PlannerFoods = foods.map {
                    it.toPlannerFood(
                        user.databaseLanguage,
                        user.preferences!!.metricPreferences.massVolumeUnit
                    )
                }
                Response.Success(PlannerFoods)
            } catch(e:Exception){
                ResponseFactory.fromException(e, e)
            }
        } catch (e:Exception){
            ResponseFactory.fromException(e, e)
        }
    }

    // Uses the author's uid when it is set, else the current user's. Without a firestoreId, or
    // when the lookup fails, the result is Success(null).
    override suspend fun fetchRecipeAuthorImage(recipe: Recipe): Response<Uri?> {
        return try {

            var result: Uri? = null

            val userID = userSession.getCurrentUserId()
            val authorUid = recipe.author.authorUid ?: userID
            recipe.firestoreId?.let {
                when (val authorImageUri = mealsServices.fecthRecipeImageCreatedByUser(
                    userId = authorUid,
                    documentId = it
                )) {
                    is Response.Success<*> -> {
                        result = authorImageUri.data as Uri?
                    }

                    is Response.Error -> {}
                }
            }
            Response.Success(
                data = result
            )
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    // Reads the recipe's catalogue image by objectId and, when one is found, stores it as
    // pictureUrl on the local recipe.
    override suspend fun fetchAndSaveRecipeImage(recipe: Recipe): Response<String> {
        return try {
            var imageUri: Uri? = null

            when (val recipeImageUri =
                mealsServices.fetchRecipeImage(objectId = recipe.objectId)) {
                is Response.Success<*> -> {
                    imageUri = recipeImageUri.data as Uri?
                }

                is Response.Error -> {}
            }

            imageUri?.let {
                recipe.pictureUrl = it.toString()
                recipeRepository.updateRecipe(recipe.toRecipeModel())
            }
            // The result is the URI's string form, so with no image it is the text "null", not an
            // empty string or an error.
            Response.Success(data = "$imageUri")
        } catch (e: Exception) {
            Response.Error(e)
        }
    }


    override suspend fun loadRecipeImageUrl(loadRequest: String): Response<String> {
        return try {
            // The service's data is returned through toString(), whatever its runtime type.
            when (val response = mealsServices.fetchRecipeImage(loadRequest)) {
                is Response.Success -> Response.Success(response.data.toString())
                is Response.Error -> response
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }


    override suspend fun fetchPlannerRecipeCount(recipeRequest: RecipePlannerRequest): Response<Int> {
        return try {
            Log.d("fetchRecipePlannerCount", Gson().toJson(recipeRequest))
            val user = userSession.loadUser()!!
            // The elastic version is chosen by the user's country and passed with the request, and
            // the service's Response is returned as it is.
            val elasticVersion = ElasticVersion.fetchElasticVersionToUse(
                elasticVersions = appSettings.getElasticVersions(),
                draletoUtilsRefactor = elasticConfig,
                country = user.country)
             recipeService.fetchRecipesPlannerCount(recipeRequest, elasticVersion)

        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    override suspend fun fetchRecipeImageFromElastic(recipeID: String): Response<Uri> {
        return try {
            val user = userSession.loadUser()!!
            val elasticVersion = ElasticVersion.fetchElasticVersionToUse(
                elasticVersions = appSettings.getElasticVersions(),
                draletoUtilsRefactor = elasticConfig,
                country = user.country)

            // An error response leaves no data; parsing it then fails and ends in the catch below.
            val parsedData: HashMap<*,*>? = when (val response = mealsServices.fetchRecipeInElastic(
                foodId = recipeID,
                elasticVersion = elasticVersion)) {
                is Response.Success -> (response.data) as HashMap<*, *>
                is Response.Error -> null
            }
            val gson = Gson()
            val jsonString = gson.toJson(parsedData)
            val typeToken = object : TypeToken<RecipeElasticV2>() {}.type
            val recipeElasticV2: RecipeElasticV2 = gson.fromJson(jsonString, typeToken)

            // A recipe without an image or a fullSize value yields Uri.parse(""), an empty Uri, as
            // a success.
            Response.Success(Uri.parse(recipeElasticV2.image?.fullSize ?: ""))
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    // Runs a filtered recipe search on the user's elastic version and converts the hits to
    // Recipes, together with the total count.
    override suspend fun searchRecipesWithFilters(
        recipeFilterRemoteRequest: RecipeFilterRemoteRequest
    ): Response<RecipeFilterResponse> {
        return try {
            val user = userSession.loadUser()!!
            val elasticVersion = ElasticVersion.fetchElasticVersionToUse(
                elasticVersions = appSettings.getElasticVersions(),
                draletoUtilsRefactor = elasticConfig,
                country = user.country)

            val response = recipeService.fetchRecipesWithFilters(
                recipeFilterRemoteRequest = recipeFilterRemoteRequest,
                elasticVersion = elasticVersion
            )
            when(response) {
                is Response.Success -> {
                    val gson = Gson()
                    val data = response.data
                    val jsonData = gson.toJson(data)
                    val recipeSearch: ElasticSearchRecipeResponse = gson.fromJson(jsonData, ElasticSearchRecipeResponse::class.java)
                    // Only the first hit is logged as JSON, and a missing total counts as 0.
                    val hits = recipeSearch.hits.mapIndexed { index, hit ->
                        if(index == 0) {
                            Log.d("JSON_RECIPE_FINDER", gson.toJson(hit).toString())
                        }
                        hit._source.toRecipe()
                    }
                    Response.Success(data = RecipeFilterResponse(recipeSearch.total?.value ?: 0, hits))
                }
                is Response.Error ->
                    response.failure.also { println(it) }.let { Response.Error(it) }
            }
        } catch (e: Exception) {
            e.toString().also { println(it) }
            e.printStackTrace()
            Response.Error(e)
        }
    }


    // Reads all stored shopping-list plan items through analytics and maps each one to a
    // ShoppingListModel.
    override fun fetchShoppingList(): Response<List<ShoppingListModel>> {
            return try {
                val response = analytics.getAllShoppingListItems()
                    .map{ planItem -> planItem.toShoppingList()}
                Response.Success(response)
            } catch (e: Exception) {
                Response.Error(e)
            }
    }


    /**
     * The share intent of [food] ([shareFoodLink]) under the food share controller's name; its
     * [type] is the portion type selected for the link, the value shareFoodLink passes on as
     * selectedPortionType.
     */
    suspend fun buildFoodShareIntent(food: Food, type: String): Response<Intent> = shareFoodLink(food, type)

    /** [saveMeal] under the names that the meal-percentage, check-in and record-insert use cases call it by. */
    fun updateMeal(dailyRecord: DailyRecord, meal: Meal) = saveMeal(dailyRecord, meal)
    fun updateMealInRecord(record: DailyRecord, meal: Meal) = saveMeal(record, meal)

    /** [saveMeal]: the meal's draft items are a column of its stored row. */
    fun saveMealDraftItems(dailyRecord: DailyRecord, meal: Meal) = saveMeal(dailyRecord, meal)

    /** [saveRecipeToFavorites] under the name of the bookmark saver: [recipe] with its picture, when given. */
    suspend fun saveRecipe(recipe: Recipe, imageBitmap: Bitmap?, edit: Boolean): Response<Recipe> =
        saveRecipeToFavorites(recipe, imageBitmap, edit)

    /** The meal's photo in Storage ([deleteMealPhoto]), as the picture reset removes it first. */
    suspend fun clearPictureOnServer(meal: Meal): Response<Boolean> = deleteMealPhoto(meal)

    /** Stores [meal] of [dailyRecord] after its photo fields were cleared ([saveMeal]). */
    fun removeMealPhoto(dailyRecord: DailyRecord, meal: Meal) = saveMeal(dailyRecord, meal)

    /** [storeMealModels] under the names of the template use case. */
    fun saveMealsForRecord(dailyRecordId: String, meals: List<Meal>) = storeMealModels(dailyRecordId, meals)
    fun replaceMeals(dailyRecordID: String, meals: List<Meal>) = storeMealModels(dailyRecordID, meals)

    /** [saveMealsWithItems] under the names of the template use case. */
    suspend fun saveMealTemplates(meals: ArrayList<Meal>) = saveMealsWithItems(meals)
    suspend fun saveMealGroups(meals: ArrayList<Meal>) = saveMealsWithItems(meals)

    /** [saveDailyRecordMeals] under the names of the record fetcher and the meal copier. */
    suspend fun updateMealsForRecord(dailyRecord: DailyRecord): Response<Boolean> = saveDailyRecordMeals(dailyRecord)
    suspend fun updateMealsFromRecord(dailyRecord: DailyRecord): Response<Boolean> = saveDailyRecordMeals(dailyRecord)

    /** [requestFoodLabelScan] and [scanFoodFromUri] under the names of the scan use cases. */
    suspend fun submitNutritionLabelScan(uri: Uri, name: String, data: ScanFoodFrontPackageWithImage?): Response<BelraVoMobileNutrientsResponse> =
        requestFoodLabelScan(uri, name, data)
    suspend fun submitFrontPackageScan(uri: Uri): Response<BelraVoMobileDetailsResponse> = scanFoodFromUri(uri)

    /** [uploadLabelImage] and [uploadPackageImage] under the names of the scan use cases. */
    suspend fun uploadNutritionLabelImage(uri: Uri): Response<String?> = uploadLabelImage(uri)
    suspend fun uploadFrontPackageImage(uri: Uri): Response<String?> = uploadPackageImage(uri)

    /** Combines a package scan and a label scan into one estimate ([estimateFood]). */
    suspend fun saveScanResults(frontPackage: BelraVoMobileDetailsResponse, nutritionLabel: BelraVoMobileNutrientsResponse) =
        estimateFood(frontPackage, nutritionLabel)

    /**
     * Uploads the photo at [uri] to the scanned images under [fileName]; its download URL, or null
     * when it can't be read or uploaded.
     */
    private suspend fun uploadPhotoToStorage(uri: Uri, fileName: String): String? {
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        return when (val response = mealsServices.uploadScannedFoodNutritionalLabel(bytes, fileName)) {
            is Response.Success -> response.data
            is Response.Error -> null
        }
    }

    /**
     * [fetchPlannerFoods] under the name PlannerFoodSource calls before it loads the list: with
     * [syncFlag] the localized planner foods are downloaded again and stored over the local table.
     */
    suspend fun sync(language: String, mailing: String, syncFlag: Boolean): Response<List<PlannerFood>> =
        fetchPlannerFoods(language, mailing, syncFlag)

    /**
     * Guess: the stored planner foods of [pendingFoods]' Firestore ids, read again from the local table and
     * localized for the user ([getPlannerFoods]); SyroNexRepository.suggestFoods sends their ids as the selection.
     */
    fun fetchPlannerFoods(pendingFoods: List<PlannerFood>): Response<List<PlannerFood>> =
        getPlannerFoods(pendingFoods.mapNotNull { it.firestoreId })

    /** The signed-in user's store, under the name the database tab's recent meals read the user's settings by. */
    val userPreferences: SessionStore get() = userSession

    /** The app preferences, under the name MealItemsLoader reads its serving checks by (settings.preferences). */
    val settings: AppPreferences get() = sharedPreferences

    /** The foods' local store, under the name MealItemsLoader reads the recent foods by (foodDao.fetchFoods). */
    val foodDao: FoodLocalDataSource get() = foodLocalSource

    /** The quick items' local store, under the name MealItemsLoader reads the recent quick items by. */
    val quickItemDao: QuickItemLocalDataSource get() = dataStore

    /** The recipes' local store, under the name MealItemsLoader reads the recent recipes by. */
    val recipeDao: RecipeRepository get() = recipeRepository

    /** The stored localized planner foods (the table [fetchPlannerFoods] fills), as PlannerFoodsLoader reads them. */
    val localPlannerFoods: LocalizedPlannerFoodStore get() = LocalizedPlannerFoodStore(cacheStore2)

    /** [fetchPlannerFoods] under the name UserFoodLoader's fallback calls it by (the user's database language, "", true). */
    suspend fun loadFoodsByLanguage(language: String, mailing: String, syncFlag: Boolean): Response<List<PlannerFood>> =
        fetchPlannerFoods(language, mailing, syncFlag)

    /**
     * The localized planner foods of [country] downloaded again after the user changed country
     * (SetNewCountryUseCase): [fetchPlannerFoods] with the country as the mailing country, which
     * selects each food's localized values. Guess: [createMealsIfEmpty] is the sync flag (the
     * caller passes true, so the table is always refreshed for the new country).
     */
    suspend fun refreshForCountry(language: String, country: String, createMealsIfEmpty: Boolean): Response<List<PlannerFood>> =
        fetchPlannerFoods(language, country, createMealsIfEmpty)

    /** [fetchPlannerRecipeCount] under the name RecipePlannerUseCase calls: the number of planner recipes the request matches. */
    suspend fun getRecipePlanner(recipeRequest: RecipePlannerRequest): Response<Int> = fetchPlannerRecipeCount(recipeRequest)

    /**
     * [deleteMealItem] under the name MealItemSaver (the delete-meal-item step: "DeleteMealItemUseCase",
     * "delete_meal_item", logEliminarAlimento) calls: removes [mealItem] from its local store and,
     * with [fromWhatMeal], answers the day's record of [date] for the tracking that follows.
     */
    fun findRecord(mealItem: MealItem, date: Date, fromWhatMeal: Boolean): Response<DailyRecord?> =
        deleteMealItem(mealItem, date, fromWhatMeal)

    /** [deleteMealItems] under the name DeleteMealItemsFromMealsUseCase's local removal calls. */
    fun removeItems(mealItems: List<MealItem>): Response<Boolean> = deleteMealItems(mealItems)

    /**
     * The shopping list's PDF of ShoppingListExporter: [fetchExportPdf] in its shopping-list form
     * for [foods] from [dateStart] to [dateEnd], [nameList] as its file name. Guess: the export
     * request has no field for [displayPrices] or [isRandonizado], so they don't change it; units
     * follow the user's mass/volume preference, as the plan export reads it.
     */
    suspend fun generatePdf(
        dateStart: Date,
        dateEnd: Date,
        nameList: String,
        foods: Map<String, List<ShoppingListItem>>,
        displayPrices: Boolean,
        isRandonizado: Boolean
    ): Response<Any> {
        // metricSystem is the negation of the imperial flag: imperial users get ounces and others
        // get grams. With no user or preferences it is false, so ounces are used.
        val metricSystem = userSession.loadUser()?.preferences?.metricPreferences?.isImperialMassVolume?.not() ?: false
        return fetchExportPdf(dateStart, dateEnd, nameList, foods, true, metricSystem)
    }

    /**
     * The stored meals, with their items, of the day [dayOffset] days after [date] (before it when
     * negative), as [getMealsBetween] reads one day; DayMealsLoader loads them.
     */
    fun getMealsByDate(dayOffset: Int, date: Date): Response<List<Meal>> {
        val day = DateUtils.addDays(dayOffset, date)
        return getMealsBetween(day, day)
    }

    /**
     * Sends a food the user created to the filtered collection, as [saveFoodInFilteredCollection]
     * does with the same first five arguments (the label and package photo URLs added to the map),
     * and the user's [note] under "note" when given; CreateFoodUseCase runs it in the background
     * after createFood. Guess: the key "note".
     */
    suspend fun saveFood(
        food: Food,
        quantity: Double,
        verified: Boolean?,
        nutritionalLabelPhotoUrl: String?,
        packagingPhotoUrl: String?,
        note: String?
    ): Response<Boolean> {
        return try {
            val user = userSession.loadUserWithRelations().toUser()
            // The map is built as saveFoodInFilteredCollection builds it, with the meal type left
            // null.
            val useBlueDatabaseID = ElasticVersion.fetchElasticVersionToUse(appPreferences.getElasticVersions(),
            supportRemoteConfig,user.country)?.databaseID ?: "blue"
            val hashMap = food.generateHashMapToUploadToUserSend(
                quantity, user.userID, user, verified, useBlueDatabaseID, null
            )
            if (nutritionalLabelPhotoUrl != null) hashMap["nutritionalPhotoUrl"] = nutritionalLabelPhotoUrl
            if (packagingPhotoUrl != null) hashMap["packagingPhotoUrl"] = packagingPhotoUrl
            if (note != null) hashMap["note"] = note
            when (val response = mealServices.saveFoodInFilteredCollection(hashMap)) {
                is Response.Success -> Response.Success(true)
                is Response.Error -> Response.Error(response.failure)
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    /**
     * The catalogue's food or recipe [objectId] (a Recipe with [isRecipe], else a Food), for a
     * dynamic link that names a meal item by its object id (PlanViewModel.fetchMealItem); read as
     * [loadFavoriteItem] reads a favourite, from the foods' or the recipes' collection.
     */
    suspend fun loadMealItem(objectId: String, isRecipe: Boolean): Response<Any?> {
        return try {
            val user = userSession.loadUser()!!
            val response =
                if (isRecipe) mealsServices.fetchRecipeDocumentSnapshot(objectId)
                else mealsServices.fetchFoodDocumentSnapshot(objectId)
            when (response) {
                is Response.Success -> {
                    val document = response.data
                    // A snapshot whose document does not exist returns DataNotFound instead of
                    // parsing an empty document.
                    if (!document.exists()) return Response.Error(Failure.DataNotFound())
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

    /** [fetchFavoriteMealItems] under the name DatabaseViewModel's favourites refresh calls. */
    suspend fun fetchFavoritesMealItems(savedOnly: Boolean): Response<List<FavoriteMealItem>?> = fetchFavoriteMealItems(savedOnly)

    /**
     * Uploads [product]'s nutrition-label picture (the local uri in its nutritionLabelPictureURL)
     * through [uploadLabelImage]; when the upload gives an address, the product keeps that address
     * instead. Guess from uploadedProductImages, which runs it beside [uploadPackagePicture].
     */
    suspend fun uploadNutritionLabel(product: UploadedProduct): Response<String?> {
        val picture = product.nutritionLabelPictureURL
        // An empty picture field skips the upload and returns Success(null). On success, the
        // product's field is replaced in place by the hosted URL.
        if (picture.isNullOrEmpty()) return Response.Success(null)
        val result = uploadLabelImage(Uri.parse(picture))
        if (result is Response.Success && result.data != null) product.nutritionLabelPictureURL = result.data
        return result
    }

    /**
     * Uploads [product]'s package picture (the local uri in its packagePictureURL) through
     * [uploadPackageImage]; when the upload gives an address, the product keeps that address instead.
     * Guess from uploadedProductImages, as [uploadNutritionLabel].
     */
    suspend fun uploadPackagePicture(product: UploadedProduct): Response<String?> {
        val picture = product.packagePictureURL
        if (picture.isNullOrEmpty()) return Response.Success(null)
        val result = uploadPackageImage(Uri.parse(picture))
        if (result is Response.Success && result.data != null) product.packagePictureURL = result.data
        return result
    }

    /**
     * RecipeImageUploader's step after the image upload: the recipe's picture address as the server now
     * stores it, read and kept on the local recipe ([fetchAndSaveRecipeImage]).
     */
    suspend fun saveRecipeRemote(recipe: Recipe): Response<String> = fetchAndSaveRecipeImage(recipe)

    /**
     * The planner foods of the given database ids ([getPlannerFoods]), as ItemListLoader fetches them
     * by a list of ids. Guess: the only fetch by a list of ids this repository has.
     */
    suspend fun fetchItems(ids: List<String>): Response<List<PlannerFood>> = getPlannerFoods(ids)

    /**
     * Uploads [imageUri] to the user's recipe images under [recipe]'s id (as AuthRepository2's
     * uploadRecipeImage does) and gives back [recipe] with the hosted address as its picture.
     */
    suspend fun uploadRecipeImage(imageUri: Uri, recipe: Recipe): Response<Recipe> =
        when (val link = mealsServices.uploadRecipeImageToStorageAndGetLink2(imageUri, recipe.uniqueID, userSession.getCurrentUserId())) {
            is Response.Success -> {
                // There is no try here, so an exception from the upload reaches the caller. The
                // recipe's uniqueID names the stored image, and the recipe object is changed in
                // place.
                recipe.pictureUrl = link.data
                Response.Success(recipe)
            }
            is Response.Error -> Response.Error(link.failure)
        }

    /**
     * Stores [items] as new rows of [meal] ([saveMealItems], kept on the device); with [reset] the
     * meal's stored items are removed first (TallariaRecordInserter replaces a meal's items with the
     * matched results, then saves the meal in its day). Guess: isFromTallaria is not read.
     */
    suspend fun saveItemsToMeal(
        items: ArrayList<out MealItem>,
        meal: Meal,
        reset: Boolean,
        isFromTallaria: Boolean
    ): Response<InsertMealItemMealResponse> {
        // clearMeals's result is not read. The meal's stored items are removed before the new ones
        // are inserted.
        if (reset) clearMeals(listOf(meal))
        return saveMealItems(items, meal, shouldUploadRemotely = false, addMealToPlan = false)
    }

    /** Stores [dailyRecords] on the device, each over the record with its id (DailyRecordListSaver, before its sync). */
    fun saveDailyRecordList(dailyRecords: List<DailyRecord>) {
        // Not wrapped in try, so an exception from saveDailyRecord stops the loop and reaches the
        // caller, with the earlier records already saved.
        dailyRecords.forEach { dailyRecordRepository.saveDailyRecord(it) }
    }

    /**
     * The remote side of DeleteMealItemsFromMealsUseCase's removal (run after [removeItems], not
     * awaited): the day of each meal the removed [mealItems] belonged to goes to the server as its
     * plan item ([updateDailyRecordForMeal]). Items without a meal have no day to send.
     */
    suspend fun syncRemovedItems(mealItems: List<MealItem>): Response<Boolean> {
        // Each distinct non-empty mealUID is pushed once, in first-seen order, so items with
        // mealUIDs a, a, "", b push a and then b. The first Error stops the loop and is returned.
        for (mealUID in mealItems.map { it.mealUID }.filter { it.isNotEmpty() }.distinct()) {
            val response = updateDailyRecordForMeal(mealUID, "syncRemovedItems")
            if (response is Response.Error) return response
        }
        return Response.Success(true)
    }

    /**
     * A recipe's picture URL, as the next-meal widgets ask for it (FetchRecipeUrlUseCase):
     * [fetchAndSaveRecipeImage], which also stores a found URL with the recipe.
     */
    suspend fun fetchRecipeUrl(recipe: Recipe): Response<String> = fetchAndSaveRecipeImage(recipe)

    /**
     * Starts, in this scope, the upload of [uri] as the picture of the favorite recipe [recipeId]
     * of [userId] and adds it to [deferreds] (the favorites saves await them before reading the
     * recipe back), through MealsServices.uploadFavoriteRecipePicture. A failed upload fails its
     * deferred. Guess from the two callers.
     */
    private fun CoroutineScope.syncCriticalImage(
        deferreds: MutableList<Deferred<Any?>>,
        uri: Uri,
        recipeId: String,
        userId: String,
        recipe: Recipe
    ) {
        // async starts in the receiver scope, so the upload becomes a child of the caller's
        // coroutineScope, and its failure also fails that scope.
        deferreds.add(async { mealsServices.uploadFavoriteRecipePicture(uri, recipeId, userId, recipe) })
    }

    /** [syncCriticalImage] for the favorite of [user]. */
    private fun CoroutineScope.syncCriticalImage(
        deferreds: MutableList<Deferred<Any?>>,
        uri: Uri,
        recipeId: String,
        user: User,
        recipe: Recipe
    ) = syncCriticalImage(deferreds, uri, recipeId, user.userID, recipe)

    /**
     * Completes [this] item for its Room row before saveMealItemsToLocal stores it: it belongs to
     * [parentMeal] of [user] on [date] (its mealUID, as Meal.generateMealUID builds it). Guess from
     * the caller's comment; [appSettings] adds nothing here.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun MealItem.addDataToInsertRoom(parentMeal: Meal, user: User, appSettings: AppPreferences, date: Date) {
        // Only mealUID is set; the item's other fields are stored as the caller left them.
        mealUID = Meal.generateMealUID(user.userID, parentMeal, date)
    }

    /** The local meals' store under the name RecentMealsLoader reads the meals with their items from ([mealRepository]). */
    val mealsDao: DailyMealRepository get() = mealRepository

    /**
     * Stores [mealItems] that already carry their meal, unique id and order (RepetitiveItemInserter's copies of a
     * repeated item for each chosen day), each in the store of its type as [insertMealItems] saves them. Guess: the
     * days' records are refreshed by the caller, as it does after this call.
     */
    fun insertMealItems(mealItems: List<MealItem>) = insertMealItemRows(mealItems)

    /**
     * Brings the user's days from the cloud after DailyRecordListSaver stored a list of days: hands on to
     * [DailyRecordSync.syncDailyRecords]. That sync is built over this repository, so it is taken from the
     * application's component (AppComponent.dailyRecordSync, as the widgets take it) when called.
     */
    suspend fun syncDailyRecords(): Response<Boolean> =
        ((context.applicationContext as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent()
            as app.di.AppComponent).dailyRecordSync().syncDailyRecords()

    /** The meal items' store under the name MealPlanBuilder's reset of a day's progress reads it by ([deleteByDailyRecordId]). */
    val mealItemDao: MealRepository get() = this

    /**
     * Removes from the device the stored items of every meal of the day [dailyRecordID], each from the store of its
     * type (a recipe's foods with it); the meals' own rows stay, as [clearMeals] leaves them.
     */
    fun deleteByDailyRecordId(dailyRecordID: String): Response<Boolean> = try {
        // Reads each meal relation of the day, then deletes their foods, recipes, planner foods
        // and quick items in that order; each list may be empty.
        val relations = mealRepository.getMealsRelationsOfRecord(dailyRecordID)
        foodLocalSource.deleteFoods(relations.flatMap { it.foods })
        recipeRepository.deleteRecipes(relations.flatMap { it.recipes })
        plannerFoodRepository.deletePlannerFoods(relations.flatMap { it.plannerFoods })
        quickItemLocalSource.deleteQuickItems(relations.flatMap { it.quickItems })
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    // fetchRecentRelations works on the store passed in, not on a repository instance. Called at
    // any time today, its window starts at the start of the day 15 days back and ends at the end
    // of today.
    companion object {
        /**
         * Guess: the recent meals of meal type [mealTypeId] (the database tab opened to add to that meal): the
         * stored meals of that type in [db] from 15 days back to the end of today, the window loadRecentMeals
         * reads without a type ([app.dailyrecord3.MealRepository.getMealsRelationsBetween]).
         */
        fun fetchRecentRelations(db: DailyMealRepository, mealTypeId: Int): List<MealsRelations> =
            db.getMealsRelationsBetween(
                DateUtils.addDays(-15, DateUtils.startOfDay(Date())),
                DateUtils.endOfDay(Date()),
                mealTypeId
            )
    }
}
