/*
 * Gives the app's meal, food, recipe, planner and daily-log screens their backend access. Most
 * suspend methods issue one Firestore read or write, one Firebase callable call, one Storage
 * upload or URL lookup, or one Retrofit call to the planner API, and wrap the outcome in
 * Response.Success or Response.Error. Per-user data sits under the Usuarios collection held in
 * mUserRef, mainly in the dailyRecords and favoritos subcollections. Shared collections such as
 * alimentosFirebase, recetasFirebase and RegularItemsStats are reached through mFirestore
 * directly. Storage callbacks are bridged to coroutines with suspendCoroutine, and planner replies
 * are reshaped into typed lists through a Gson round trip.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import app.failures.failureResponse
import app.format.SupportHelper
import app.migrations.AppPreferences
import app.permission.ConfigProvider
import android.content.Context
import android.util.Log
import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import com.dalrivo.technologies.Draleto.BuildConfig
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.ElascticSearchTestApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.PlannerDraletoAppApi
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.GeneralSearchRequest
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import android.net.Uri
import app.notifications4.DateUtils
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Source
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import javax.inject.Inject
import androidx.core.content.edit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.Filter
import com.google.firebase.functions.HttpsCallableResult
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dalrivo.technologies.Draleto.refactor.core.bases.printAndReport
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerPlannerFoodResponse
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.adapter.MealItemPlannerGeneratorAdapter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.DayMealMealItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.DayMealRegularItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerMealItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerParams
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.SimpleFoodResponse2
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SyroNexRequest
import app.core.ResponseFactory.fromException
import app.notifications4.RecipeNameFormatter
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.core.ResponseFactory
import com.google.firebase.firestore.FieldPath
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe as RegularItemRecipe
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.DraletoBelderiaResponse
import kotlin.math.roundToInt
import com.google.firebase.firestore.SetOptions
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerData
import com.google.firebase.firestore.FieldValue
import java.io.Serializable
import java.io.File
import kotlinx.coroutines.delay

/**
 * The Firestore, Functions and Storage clients, the planner Retrofit API and AppPreferences are
 * the collaborators the methods below read; AppPreferences supplies both the feature flags and the
 * Firebase ID token that is sent as a Bearer header.
 */
class MealsServices(
    private val mFirestore: FirebaseFirestore,
    private val mFirebaseFunctions: FirebaseFunctions,
    private val mFirebaseStorage: FirebaseStorage,
    private val elasticsearchTestApi: ElascticSearchTestApi,
    private val mContext: Context,
    private val sharedPreferencesDraleto: AppPreferences,
    private val jsonUtils: ConfigProvider,
    private val plannerDraletoAppApi: PlannerDraletoAppApi,
    private val draletoUtilsRefactor: SupportHelper

) {
    /**
     * Names of Firestore collections and callable functions. GENERAL_SEARCH_V2 holds the value
     * generalSearchV4, and the second fetchGeneralSearchReloaded calls its function through this
     * constant, so changing the value here reroutes that search.
     */
    companion object {
        const val TALLARIA_SEARCH = "tallariaSearch"
        const val UNIVERSAL_SEARCH = "universalSearchV2"
        const val MUSASHI_GENERATOR = "musashi"
        const val CREATE_WITH_IA = "createWithAi"
        const val DAILY_ITEMS_COLLECTION = "dailyRecords"
        const val HTTP_FETCH_DATE = "FechaFunction"
        const val FOOD_COLLECTION = "alimentosFirebase"
        const val RECIPES_COLLECTION = "recetasFirebase"
        const val GENERAL_SEARCH_ELASTIC = "generalSearch"
        const val GENERAL_SEARCH_ELASTIC_TEST = "generalSearchTest"
        const val GENERAL_SEARCH_ELASTIC_V3 = "generalSearchV3"
        const val GENERAL_SEARCH_V2 = "generalSearchV4"
        const val HTTP_USER_CREATED_FOOD = "userUpload"
        const val FAVORITES_COLLECTION = "favoritos"
        const val UPLOADED_PRODUCTS_COLLECTION = "ImagenesProductosUsuarios"
        const val BARCODE_FREELANCER = "BarcodesFreelancers"
        const val GENERAL_SEARCH_ELASTIC_CACHED = "generalSearchCached"
        const val SCAN_FOOD_PACKAGE = "belraVoMobileDetails"
        const val SCAN_FOOD_LABEL = "belraVoMobileNutrients"
        const val PLANNER_SUCCESS = "PlannerSuccess"
        const val PLANNER_FAIL = "PlannerFail"
        const val REPORT_PLANNER_DAY_FAILV2 = "ReportPlannerDayFailV2"
        const val REGULAR_ITEMS_STATS = "RegularItemsStats"
        const val BRAND_SEARCH = "brandSearch"
        const val REPORT_BRAND = "ReportBrand"
        const val FETCH_RECIPE_V2 = "fetchRecipe"
        const val BRAND_SEARCH_RECIPE = "brandSearchV3"
        const val FEETCH_GAMMA_FOOD = "fetchFood"
        const val GET_ELASTIC_FOOD = "getElasticFood"
        const val PLANNERE_FOOD_LOCALIZED = "PlannerFoodsV3"
        const val PLANNER_FOOD_WITH_NUTRIENTS = "PlannerFoodsWithNutrients"
    }

    /**
     * Root of per-user data: every dailyRecords and favoritos read or write below is
     * mUserRef.document(userID) plus a subcollection, so the userID passed in decides whose
     * documents are touched.
     */
    private val mUserRef: CollectionReference
    init {
        mUserRef = mFirestore.collection("Usuarios")
    }

    /**
     * Sends the request fields, the platform and the fixed app_build_number 1411 to
     * generalSearchReloaded. The version key is added only when an ElasticVersion is given, and it
     * carries databaseID unchanged.
     */
    suspend fun fetchGeneralSearchReloaded(
        generalSearchRequest: GeneralSearchRequest, elasticVersion: ElasticVersion?
    ): Response<HashMap<*, *>> {
        return try {
            val data =  mutableMapOf(
                "search" to generalSearchRequest.search,
                "country" to generalSearchRequest.country,
                "language" to generalSearchRequest.databaseLanguage,
                "search_verified" to generalSearchRequest.search_verified,
                "search_own_db" to generalSearchRequest.searchInOwnDatabase,
                "size" to generalSearchRequest.size,
                "premium" to generalSearchRequest.user.isPremium,
                "app_platform" to "Android",
                "app_build_number" to 1411
            )

            if (elasticVersion != null) {
                data["version"] = elasticVersion.databaseID
            }
            println("====== SERVICE generalSearchReloaded  $data ====")
            val task = mFirebaseFunctions.getHttpsCallable("generalSearchReloaded").call(data)
            val result = task.await()
            // A null or non-map payload makes this cast throw, and the catch hands that exception
            // to failureResponse like any call failure.
            val resultData = result.data as HashMap<*, *>
            Response.Success(resultData)
        } catch (e: Exception) {
            failureResponse(e, e)
        }
    }

    /**
     * Overload without ElasticVersion: the payload keys are the same, but version is always the
     * fixed text gamma, and the call goes to the function named by GENERAL_SEARCH_V2.
     */
    suspend fun fetchGeneralSearchReloaded(
        generalSearchRequest: GeneralSearchRequest
    ): Response<HashMap<*, *>> {
        return try {
            println("----SERVICE fetchGeneralSearchReloaded FIREBASE --")
            val data =  mutableMapOf(
                "search" to generalSearchRequest.search,
                "country" to generalSearchRequest.country,
                "language" to generalSearchRequest.databaseLanguage,
                "search_verified" to generalSearchRequest.search_verified,
                "search_own_db" to generalSearchRequest.searchInOwnDatabase,
                "size" to generalSearchRequest.size,
                "premium" to generalSearchRequest.user.isPremium,
                "app_platform" to "Android",
                "app_build_number" to 1411,
                "version" to "gamma",
            )

            println("====== SERVICE generalSearchReloaded  $data ====")
            val task = mFirebaseFunctions.getHttpsCallable(GENERAL_SEARCH_V2).call(data)
            val result = task.await()
            val resultData = result.data as HashMap<*, *>
            Response.Success(resultData)
        } catch (e: Exception) {
            failureResponse(e, e)
        }
    }

    /**
     * Calls the userSend callable and returns its map. It returns null on any failure, including a
     * payload that is not a map, so callers get no failure detail beyond the stack trace printed
     * here.
     */
    suspend fun cloudFunctionMacarena(data: Map<String, Any?>): HashMap<*, *>? {
        try {
            Log.d("MealServices", "===== SERVICE CLOUD FUNCTION MACARENA $data=======")
            val task = mFirebaseFunctions.getHttpsCallable("userSend").call(data)
            val results = task.await()
            println("results $results")
            return results.data as HashMap<*, *>
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    suspend fun createRegularItemWithIA(data: HashMap<String, Any>): Response<HashMap<*, *>> {
        try {
            println("========== createRegularItemWithIA =========== ")
            // withTimeoutOrNull cancels the await after 30 000 ms and yields null, which the elvis
            // turns into a TimeOutError. A failure that arrives before the limit is thrown instead
            // and handled by the catch.
            val httpsCallableResult = withTimeoutOrNull(30000) {
                mFirebaseFunctions.getHttpsCallable("createWithAi").call(data).await()
            } ?: return Response.Error(Failure.TimeOutError())
            return Response.Success(httpsCallableResult.data as HashMap<*, *>)
        } catch (e: Exception) {
            return failureResponse(e, e)
        }

    }

    /**
     * Removes one dailyRecords document. Firestore reports success when deleting a document that
     * does not exist, so a wrong documentId still yields Success(true).
     */
    suspend fun deleteMealItemFromDailyItems(userID: String, documentId: String): Response<Boolean> {
        return try {
            val task = mUserRef.document(userID).collection("dailyRecords").document(documentId).delete()
            task.await()
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    data class FetchWorkoutRoutineDetailsDataClass(
        val documentId: String = "",
        val userId: String = ""
    )

    data class GeneralSearchRequestLocal(
        val search: String,
        val onlyMyRecent: Boolean,
        val filters: List<Filter>,

    ) {
        data class Filter(
            val name: String,
            val value: String
        )
    }

    /**
     * Every field is nullable with a null default; plann_start is a Firestore Timestamp, so it can
     * be stored as a timestamp field without conversion.
     */
    data class CheckOutRequest(
        val uid: String? = null,
        val plann_id: String? = null,
        val plann_start: Timestamp? = null,
        val plann_ndays: Int? = null
    )

    /**
     * All fields default to null, so a reply that lacks any key still builds; food is non-null
     * only when the reply contains one.
     */
    data class CreatedProductResponse(
        val status: String? = null,
        val reason: String? = null,
        val food: Food? = null
    )

    /**
     * No field has a default, so every value, including the macro Doubles and serving_qty, must be
     * supplied when a request is built.
     */
    data class CreatedProductRequest(
        val barcode: String,
        val name: String,
        val carbs: Double,
        val protein: Double,
        val fat: Double,
        val serving: Double,
        val measurement: String,
        val serving_qty: Double,
    )

    /**
     * value holds the lowercase text form, so PENDING.value is pending; compare stored status text
     * with value rather than with the enum name.
     */
    enum class PlanGenerationStatus(val value: String) {
        INITIAL("initial"),
        PENDING("pending"),
        SUCCESS("success")
    }

    /**
     * success and plan stay null when their keys are absent. status defaults to empty text, and
     * message defaults to empty text but is declared nullable.
     */
    data class PlannerFoodsResponse(
        val success: Boolean? = null,
        val status: String = "",
        val plan: Plan? = null,
        val message: String? = "",
    )

    data class Plan(
        val days: List<Day>? = null
    )

    /**
     * day is an integer index that defaults to 0; meals has no default and must always be
     * supplied.
     */
    data class Day(
        val day: Int = 0,
        val meals: List<Meal>
    )

    /**
     * nutrients holds the meal's MealItem list; serving defaults to 0.0 and every other part is
     * optional.
     */
    data class Meal(
        val serving: Double = 0.0,
        val metadata: Map<String, Any>? = null, // Es un objeto generico
        val usage_information: UsageInformation? = null,
        val measurement: Measurement? = null,
        val disclaimer: DisclaimerObject? = null,
        val nutrients: List<MealItem>? = null,
    )

    /**
     * The defaults stamp each request with platform Android, app_build_version from
     * BuildConfig.VERSION_NAME, origin system, idPriority standar, programn false and a
     * snack_qty_per_day of 0, so even a request built with no arguments carries them.
     */
    data class PlannerFoodsRequest(
        val programID: String? = null,
        val uid: String? = null,
        val application_day: Long? = null,
        val nutritional_planification: NutritionalPlanification? = null,
        val quantity_days: Int? = null,
        val number_meals: Int? = null,
        val daytime: String? = null,
        val regional_groups: String? = null,
        val dining_out: List<String> = listOf(),
        val meal_filters: MealFilters? = null,
        val meal_preferences: MealPreferences? = null,
        val snack_preferences: MealPreferences? = null,
        val planner_id: String? = null,
        val programn: Boolean = false,
        val idPriority: String = "standar",
        val nutrients_exceptions: List<NutrientException>? = null,
        val user_activity_exception: String? = null,
        val is_ai_report_on_going: Boolean? = null,
        val app_platform: String = "Android",
        val app_build_version: String? = BuildConfig.VERSION_NAME,
        val origin: String? = "system",
        val snack_qty_per_day: Float = 0F,

        )

    data class AlimentoIdKey(
        val idAlimento: String,
        val key: String
    )

    /**
     * exclude_ingredients defaults to an empty list rather than null, so an unset filter is sent
     * as an empty array.
     */
    data class MealFilters(
        val exclude_ingredients: List<String>? = listOf(),
    )

    /**
     * The text fields default to empty strings, while value has no number and stays null unless
     * set.
     */
    data class NutrientException(
        val nutrient_name: String = "",
        val nutrient_id: String? = "",
        val type: String? = "",
        val value: Double? = null,
    )

    data class NutritionalPlanification(
        val body_fat_percentage: Int? = null,
        val goal: String? = null,
        val infoAgreed: Boolean? = null,
        val jump: Boolean? = null,
        val weight: Int? = null,
    )

    /**
     * minProtOrIphMaxCarb and percentFat default to 0F rather than null, and preferred_ingredients
     * defaults to an empty list; only maxTime is null when unset.
     */
    data class MealPreferences(
        val maxTime: Int? = null,
        val minProtOrIphMaxCarb: Float? = 0F,
        val percentFat: Float? = 0F,
        val preferred_ingredients: List<String>? = listOf()
    )

    /**
     * uid is the only required field and quantity_suggestions defaults to 2. app_build_version
     * carries BuildConfig.VERSION_CODE as text, whereas PlannerFoodsRequest sends VERSION_NAME.
     */
    data class PlatesSuggestionRequest(
        val uid: String,
        val quantity_suggestions: Int = 2,
        val diet_mode: String? = null,
        val meal_name: String? = null,
        val calories: Double? = null,
        val carbs: Double? = null,
        val proteins: Double? = null,
        val lipids: Double? = null,
        val exclude_ingredients: List<String>? = null,
        val app_platform: String = "Android",
        val app_build_version: String? = BuildConfig.VERSION_CODE.toString()
    )

    data class PlatesSuggestionResponse(
        val success: Boolean? = null,
        val plates: List<PlateIA>? = null,
        val message: String? = null
    )

    data class PlateItem(
        val nutrients: List<MealItem> = emptyList(),
        val heavy_carbs: Boolean? = null,
        val usage_information: UsageInformation? = null
    )

    /**
     * Every field is nullable, so a plate missing any part still builds; recipe and measurement
     * use the nested classes declared in this class.
     */
    data class PlateIA(
        val dish_name: String? = null,
        val tags: List<String>? = null,
        val recipe: Recipe? = null,
        val measurement: Measurement? = null,
        val description: String? = null,
        val preparation_needed: String? = null,
        val extra_ingredients: List<String>? = null,
        val plate: PlateItem? = null,
        val dish_notes: String? = null,
        val disclaimer: DisclaimerObject? = null
    )

    data class Measurement(
        val amount: Int? = null,
        val unit: String? = null,
        val note: String? = null,
    )

    /**
     * Inside MealsServices this nested Recipe takes precedence over the imported Recipe, which is
     * why the methods below name the imported one only through the RegularItemRecipe alias.
     */
    data class Recipe(
        val ingredients: List<MealItem> = emptyList(),
        val preparation: List<String>? = null,
        val preparation_time: String? = null
    )

    /**
     * searchTypeData defaults to SearchTypeData(search), built from the search parameter declared
     * above it, so it repeats the search text unless another value is passed. app_build_number
     * defaults to BuildConfig.VERSION_CODE rather than a fixed number.
     */
    data class SearchPayload(
        val search: String,
        val searchQueryType: String,
        val country: String,
        val language: String,
        val size: Int,
        val search_verified: Boolean,
        val user: User,
        val version: String? = null,
        val searchTypeData: SearchTypeData = SearchTypeData(search),
        val app_platform: String = "Android",
        val app_build_number: Int = BuildConfig.VERSION_CODE


    ) {
        // This is SearchPayload.User, a type separate from the imported modelsViews User that the
        // service methods take as input.
        data class User(
            val isPremium: Boolean?,
            val preferences: String,
            val registerCountry: String,
        )

        data class SearchTypeData(
            val search: String? = null
        )
    }

    /**
     * Every field is nullable and null by default, including app_build_number, which is text here
     * rather than a number.
     */
    data class RegularItemsModifyRequest(
        val uid: String? = null,
        val search_items: List<String>? = null,
        val search: String? = null,
        val user_plan: String? = null,
        val no_data: String? = null,
        val what_add: String? = null,
        val tips: String? = null,
        val app_platform: String? = null,
        val app_build_number: String? = null,
    )

    /**
     * A narrower form of RegularItemsModifyRequest, without user_plan, what_add or tips.
     */
    data class RegularItemsIngredientsRequest(
        val uid: String? = null,
        val search_items: List<String>? = null,
        val search: String? = null,
        val no_data: String? = null,
        val app_platform: String? = null,
        val app_build_number: String? = null,
    )


    //--------------------- Data Remote  --------------------------

    fun fetchAllDailyItemsRealTime(userID: String): Query {

        /**
         * Builds the query without running it; the caller attaches a listener or calls get. The
         * window runs from DateUtils.startOfDay of the date seven days before now to
         * DateUtils.endOfDay of the date seven days after now.
         */
        val startDate = DateUtils.subtractDays(7, Date())
        val startOfWeek = DateUtils.startOfDay(startDate)
        val endOfWeek = DateUtils.endOfDay(DateUtils.addDays(7, Date()))

        /**
         * Both range filters are on registrationDateUTC, which Firestore allows without a
         * composite index. The bounds are Date values, so only documents where that field is a
         * timestamp can match.
         */
        return mUserRef.document(userID)
            .collection("dailyRecords")
            .whereGreaterThanOrEqualTo("registrationDateUTC", startOfWeek)
            .whereLessThanOrEqualTo("registrationDateUTC", endOfWeek)

    }

    suspend fun fetchAllUploadedProducts(userID: String) : Response<List<DocumentSnapshot>> =
        try {
            println("----SERVICE fetchAllUploadedProducts FIREBASE --")
            // Combining an equality filter on idUsuario with orderBy on fecha needs a composite
            // index in Firestore; without one the query fails and the error is returned.
            val response = mFirestore.collection("ImagenesProductosUsuarios")
                .whereEqualTo("idUsuario", userID)
                .orderBy("fecha", Query.Direction.DESCENDING)
                .get()
                .await()
            Response.Success(response.documents)
        }catch (ex:Exception){
            Response.Error(ex)
        }

    suspend fun fetchDailyRecordOfCurrentDate(userID: String) : Response<DocumentSnapshot> =
        try{
            val currentDate = Date()
            // The document ID is today's date in the device's default time zone, written as
            // two-digit day, two-digit month and four-digit year joined by dashes. Locale.ROOT
            // keeps the digits ASCII.
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ROOT)
            val dateFotTheDailyRecord = dateFormat.format(currentDate)

            val response = mUserRef.document(userID)
                .collection("dailyRecords")
                .document(dateFotTheDailyRecord)
                .get()
                .await()
            // A missing record still comes back as Success, with a snapshot whose exists() is
            // false.
            Response.Success(response)

        }catch (ex:Exception){
            Response.Error(ex)
        }

    suspend fun fetchDailyRecordsLast30Days(userID: String,startDate:Date) : Response<List<DocumentSnapshot>> =
        try{

            // The window is bounded only below, by the caller's startDate on registrationDateUTC;
            // there is no upper bound, so records dated after now are included.
            val response = mUserRef.document(userID)
                .collection("dailyRecords")
                .whereGreaterThanOrEqualTo("registrationDateUTC",startDate)
                .get()
                .await()
            Response.Success(response.documents)

        }catch (ex:Exception){
            Response.Error(ex)
        }

    suspend fun fetchDailyRecordsAllHistory(userID: String): Response<List<DocumentSnapshot>> =
        try {
            // Reads the whole dailyRecords subcollection with no filter or limit, so the size of
            // the result grows with the user's full history.
            val response = mUserRef.document(userID)
                .collection("dailyRecords")
                .get()
                .await()

            Response.Success(response.documents)
        }catch (ex:Exception){
            Response.Error(ex)
        }

    suspend fun fetchDailyRecordBetweenDates(userID: String,startDate:Date,endDate:Date) : Response<List<DocumentSnapshot>> =
        try{
            // Both bounds are inclusive, so equal startDate and endDate return only records
            // stamped at exactly that instant.
            val response = mUserRef.document(userID)
                .collection("dailyRecords")
                .whereGreaterThanOrEqualTo("registrationDateUTC",startDate)
                .whereLessThanOrEqualTo("registrationDateUTC",endDate)
                .get()
                .await()
            Response.Success(response.documents)

        }catch (ex:Exception){
            Response.Error(ex)
        }

    suspend fun fetchDailyRecordByDailyRecordID(userId: String, dailyRecordID:String) : Response<DocumentSnapshot> =
        try{
            // Looks the record up directly by document ID; a missing document yields Success with
            // a non-existent snapshot, not Error.
            val response = mUserRef.document(userId)
                .collection("dailyRecords")
                .document(dailyRecordID)
                .get()
                .await()
            Response.Success(response)

        }catch (ex:Exception){
            Response.Error(ex)
        }

    suspend fun fetchAllFavoritesFood(userID: String) : Response<List<DocumentSnapshot>> =
        try{
            println("----SERVICE fetchAllFavoritesFood FIREBASE --")
            // Source.SERVER skips the local cache, so with no connection this returns Error
            // instead of cached favorites.
            val response = mUserRef.document(userID)
                .collection("favoritos")
                .get(Source.SERVER)
                .await()
            Response.Success(response.documents)

        }catch (ex:Exception){
            Response.Error(ex)
        }

    suspend fun deleteMealItemInFavorites(userID: String,documentId:String): Response<Boolean> =
        try{
            println("----SERVICE deleteMealItemInFavorites FIREBASE --")
            // Deleting a favorite that does not exist still succeeds, so Success(true) does not
            // prove that a document was removed.
            mUserRef.document(userID)
                .collection("favoritos")
                .document(documentId)
                .delete()
                .await()

            Response.Success(true)
        }catch (ex:Exception){
            Response.Error(ex)
        }

   suspend fun fecthRecipeImageCreatedByUser(userId: String, documentId:String):Response<Uri> =
       suspendCoroutine { continuation ->
           try {
               println("----SERVICE fecthRecipeImageCreatedByUser FIREBASE --")
               // The object name is userId_documentId followed by the _980x630 suffix, so this
               // resolves only if an object with that exact suffixed name exists in the bucket.
               val imagePath = "gs://storage-bucket.example/imagenes_recetas_usuarios/${userId}_${documentId}_980x630"
               mFirebaseStorage.getReferenceFromUrl(imagePath)
                   .downloadUrl
                   .addOnSuccessListener { downloadUrl ->
                       continuation.resume(Response.Success(downloadUrl))
                   }
                   .addOnFailureListener {exception->
                       continuation.resume(Response.Error(Failure.FirebaseError(exception.message.toString())))
                   }
           }catch (ex: Exception){
               // Reached only when building the reference throws synchronously, for example on a
               // malformed path; the listeners never run in that case, so the continuation is
               // resumed exactly once either way.
               continuation.resume(Response.Error(Failure.FirebaseError(ex.message.toString())))
           }
       }

    /**
     * Deletes the object at the same mealsPictures path that uploadMealPhoto writes. Storage fails
     * a delete of a missing object, and that failure arrives here as a FirebaseError carrying the
     * exception message.
     */
    suspend fun deleteMealPhotoStorage(userID:String, documentId:String): Response<Boolean> =
        suspendCoroutine { continuation ->
            val storageRef =
                mFirebaseStorage.reference.child("mealsPictures/${userID}/${documentId}")

            storageRef.delete()
                .addOnSuccessListener {
                    continuation.resume(Response.Success(true))

                }.addOnFailureListener { exception ->
                    continuation.resume(Response.Error(Failure.FirebaseError(exception.message.toString())))
                }
        }



    suspend fun fetchDateFunction(): Response<HttpsCallableResult> {
        return try {
            println("------------ fetchDateFunction --------------------")
            // Calls FechaFunction with no data and returns the raw HttpsCallableResult, leaving
            // the caller to read and cast its data.
            val result = mFirebaseFunctions.getHttpsCallable("FechaFunction").call().await()
            Response.Success(result)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun fetchDocumentByOldObjectID(oldObjectID: Int): Response<List<DocumentSnapshot>> {
        return try {
            // limit(1) caps the list at one snapshot. An empty list, still wrapped in Success,
            // means no RegularItemsStats document has old equal to oldObjectID.
            val result = mFirestore.collection("RegularItemsStats")
                .whereEqualTo("old", oldObjectID)
                .limit(1)
                .get().await().documents
            Response.Success(result)
        }catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    suspend fun fetchDocumentFromFavoritesCollection(userId: String, firestoreId: String): Response<DocumentSnapshot> {
        return try {
            println("----SERVICE fetchDocumentFromFavoritesCollection FIREBASE --")
            // Same contract as fetchDailyRecordByDailyRecordID, applied to the favoritos
            // subcollection: a missing favorite is a Success whose snapshot does not exist.
            val firestore = mUserRef.document(userId)
                .collection("favoritos")
                .document(firestoreId).get().await()
            Response.Success(firestore)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    // Resolves the download URL of the icon for the food's category.
    suspend fun fetchFoodCategoryFromFirebaseStorage(food: Food): Response<Uri> = suspendCoroutine { continuation ->
        try {
            println("----SERVICE fetchFoodCategoryFromFirebaseStorage FIREBASE --")
            // The file name is food.validateTypeString plus .png, so there is one icon per
            // category value. A value with no matching file resolves through the failure listener
            // as a FirebaseError.
            mFirebaseStorage.getReferenceFromUrl("gs://storage-bucket.example/imagenes_iconos_clases_alimentos/${food.validateTypeString}.png").downloadUrl
                .addOnSuccessListener { uri -> continuation.resume(Response.Success(uri)) }
                .addOnFailureListener { error ->
                    continuation.resume(Response.Error(Failure.FirebaseError(error.message.toString())))
                }


        } catch (e: Exception) {
            // Only a synchronous throw while building the reference lands here; listener results
            // never pass through this catch.
            continuation.resume(
                Response.Error(
                    Failure.FirebaseError(
                        e.message.toString()
                    )
                )
            )
        }
    }

    suspend fun fetchFoodDocumentSnapshot(objectId: String): Response<DocumentSnapshot> {
        return try {
            println("----SERVICE fetchFoodDocumentSnapshot FIREBASE --")
            // updateFoodDocumentWithCountLikes uses this read to choose between update and merge;
            // a missing food returns Success with exists() false.
            val firestore = mFirestore.collection("alimentosFirebase").document(objectId).get().await()
            Response.Success(firestore)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun fetchFoodGamma(objectId: String): Response<HashMap<*, *>> {
        try {
            println("----SERVICE fetchFoodGamma FIREBASE --")
            // The id is sent under the key object_id to fetchFood. The reply must be a map, or the
            // cast throws and fromException builds the error.
            val data = linkedMapOf("object_id" to objectId)
            return Response.Success(
                mFirebaseFunctions.getHttpsCallable("fetchFood")
                    .call(data).await().data as HashMap<*, *>)
        }catch (e: Exception) {
            return ResponseFactory.fromException(e)
        }
    }

    suspend fun fetchFoodInElastic(
        foodId: String,
        elasticVersion: ElasticVersion?,
    ): Response<HashMap<*, *>> {
        try {
            val data = linkedMapOf("id" to foodId)
            // Unlike the search calls, the version is sent as databaseID converted to text, and
            // the id goes under the key id rather than object_id.
            elasticVersion?.let {data["version"] = it.databaseID.toString()  }
            println("dataaa $data")
            return Response.Success(
                mFirebaseFunctions.getHttpsCallable("getElasticFood")
                    .call(data).await().data as HashMap<*, *>
            )
        }catch (e: Exception) {
            return ResponseFactory.fromException(e)
        }
    }

    suspend fun fetchFoodMealReplacementsGenerationType(
        syroNexRequest: SyroNexRequest,
        user: User
    ): Response<SimpleFoodResponse2> {
        return try {

            // Both preference flags must be true to use postFoodSuggestionsModel; if either is
            // false or was never set, postFoodsSuggestions is used. The two endpoints take the
            // token and the request in opposite argument order.
            val is2HmectarosActive = sharedPreferencesDraleto.prefs.getBoolean("foodsSuggestionsWithMdeolCountriesV2", false)
            val isExpiramentoActive = sharedPreferencesDraleto.prefs.getBoolean("isExpiramenteFoodsModel", false)


            val response : retrofit2.Response<*>
            if(is2HmectarosActive && isExpiramentoActive) {
                Log.d("FETCHINGAPIS", "====== FETCH foods-suggestions-with-model-v2 =====")
                // The stored Firebase ID token is sent after the Bearer prefix, inserted exactly
                // as getFirebaseTokenId returns it.
                val token = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"
                response = plannerDraletoAppApi.postFoodSuggestionsModel(token, syroNexRequest)
            }
            else {
                Log.d("FETCHINGAPIS", "===== FETCH new postFoodsSuggestions ====")
                val token = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"
                response = plannerDraletoAppApi.postFoodsSuggestions(syroNexRequest,token)
            }


            if(response.isSuccessful){
                // The body is written back to JSON and re-read as a list of option lists, keeping
                // the nesting: entry i of the result comes from inner list i of the reply. A null
                // body becomes JSON null, and mapping it throws into the catch.
                val jsonString = Gson().toJson(response.body())
                val listType = object : TypeToken<List<List<PlannerPlannerFoodResponse>>>() {}.type
                val parsedList: List<List<PlannerPlannerFoodResponse>> = Gson().fromJson(jsonString, listType)

                val userLanguage = user.language
                // Units fall back to metric when the user has no mass-volume preference; the same
                // language and unit are passed to every toPlannerFood call.
                val unitMetricImperialFoods = user.preferences?.metricPreferences?.massVolumeUnit ?: "metric"
                val listFood = parsedList.map { options ->
                    options.map { it.toPlannerFood(userLanguage, unitMetricImperialFoods) }
                }

                val simpleFoodResponse = SimpleFoodResponse2(listFood)
                // When present, the x-experiment-version header overwrites the stored
                // expVersionFoods preference; when it is absent, the previous stored value stays.
                val expVersionFoods = response.headers()["x-experiment-version"]
                expVersionFoods?.let {
                    Log.d("MEAL_SUGGESTIONS_REQ", "expVersion $it")
                    sharedPreferencesDraleto.apply{
                        prefs.edit{
                            putString("expVersionFoods", it)
                            apply()
                        }
                    }
                }
                return Response.Success(simpleFoodResponse)
            }
            else{
                // use reads the error body once and closes it; with no body, the failure message
                // is empty text.
                val errorResponse =  response.errorBody()?.byteStream()?.bufferedReader()?.use { it.readText() }
                println("responseError $errorResponse")
                return Response.Error(Failure.FirebaseError(errorResponse ?: ""))
            }
        } catch (e: Exception) {
            return fromException(e,e)
        }
    }

    suspend fun fetchJsonRecipes(page: Int, country: String, lastUpdated: String): Response<HashMap<*, *>> {
        return try {
            println("----SERVICE fetchJsonRecipes FIREBASE --")
            // page, country and lastUpdated are passed as given, and the map reply is returned
            // without inspection.
            val data = hashMapOf(
                "page" to page,
                "country" to country,
                "lastUpdated" to lastUpdated
            )
            val request: HttpsCallableResult = mFirebaseFunctions.getHttpsCallable("fetchJsonRecipes")
                .call(data).await()
            val response = request.getData() as HashMap<*, *>
            Response.Success(response)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun fetchLocalizedPlannerFood(): Response<List<DocumentSnapshot>> {
        return try {
            // Loads every document in PlannerFoodsV3 with no filter; on failure the exception is
            // also recorded in Crashlytics before being returned.
            val localizedPlannerFoodDocuments = mFirestore
                .collection("PlannerFoodsV3")
                .get()
                .await()
            Response.Success(localizedPlannerFoodDocuments.documents)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }
    suspend fun fetchMealItemFromDailyItems(userID:String, startDate: Date, endDate: Date): Response<List<DocumentSnapshot>> {
        return try {
            // Filters on registrationDate, while the other daily-record queries here use
            // registrationDateUTC, so documents without registrationDate are not returned. Both
            // bounds are inclusive; the upper one uses the Filter API, which builds the same
            // comparison as whereLessThanOrEqualTo.
            val mealItemsDfs = mUserRef
                .document(userID)
                .collection("dailyRecords")
                .whereGreaterThanOrEqualTo("registrationDate", startDate)
                .where(
                    Filter.lessThanOrEqualTo(
                        "registrationDate", endDate
                    )
                )
                .get()
                .await()
            Response.Success(mealItemsDfs.documents)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun fetchMusashiWeekGenerationType(
        plannerParams: PlannerParams,
        user: User,
        refactorText: RecipeNameFormatter,
        isFallback: Boolean,
        attemptsMade: Int
    ): Response<ArrayList<List<DayMealRegularItem>>> {
        return try {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY

            // These timeouts and the logging interceptor are only set on this client; the request
            // below goes through the injected plannerDraletoAppApi, so the client built here is not
            // used by it.
            val client = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build()
            // gson1 applies MealItemPlannerGeneratorAdapter to every PlannerMealItem it meets and
            // parses leniently; the plain Gson that writes the body back to JSON has neither
            // setting.
            val gsonBuilder = GsonBuilder()
            val adapter = MealItemPlannerGeneratorAdapter()
            gsonBuilder.registerTypeAdapter(PlannerMealItem::class.java, adapter)
            gsonBuilder.setLenient()
            val gson1 = gsonBuilder.create()
            val plannerDraletoAppApi = this.plannerDraletoAppApi
            Log.d("FETCHINGAPIS", "==== FETCH new postPlanner ===== ")
            val response : Response<ArrayList<List<DayMealRegularItem>>>

            // The token is built the same way as in fetchFoodMealReplacementsGenerationType: the
            // stored Firebase ID token after a Bearer prefix.
            val token = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"
            val plannerRequest = plannerDraletoAppApi.postPlannerV2(plannerParams,token)

            if(plannerRequest.isSuccessful){
                val isResponse = plannerRequest.body()
                println("isResponse $isResponse")
                // Round trip: the body is serialized with default Gson, then read with gson1, so
                // the adapter shapes the PlannerMealItem values inside each DayMealMealItem.
                val jsonObject = Gson().toJson(isResponse)
                val musashiPlannerFoodParsed: List<List<DayMealMealItem>> =
                    gson1.fromJson(jsonObject, object : TypeToken<List<List<DayMealMealItem>>>() {}.type)
                val listDayRegularItems = ArrayList<List<DayMealRegularItem>>()
                // Outer order is kept: entry i of the result is the converted inner list i, and
                // every item is converted with the same user and refactorText.
                for (mealItems in musashiPlannerFoodParsed) {
                    listDayRegularItems.add(mealItems.map { it.toDayMealRegularItem(user,refactorText)})
                }
                response = Response.Success(listDayRegularItems)
            }
            else{
                // A non-2xx reply becomes a FirebaseError holding the error body text, or empty
                // text when there is no body.
                val errorResponse =  plannerRequest.errorBody()?.byteStream()?.bufferedReader()?.use { it.readText() }
                println("responseError $errorResponse")
                response = Response.Error(Failure.FirebaseError(errorResponse ?: ""))
            }
            response

        } catch (e: Exception) {

            // printAndReport receives the exception before it is wrapped, so any failure,
            // including a JSON parse error from gson1, ends as Response.Error.
            e.printAndReport(e)
            println("EXEP TRACKS")
            Response.Error(e)
        }
    }



    suspend fun fetchPlannerFoodTest(): Response<List<DocumentSnapshot>> {
        return try {
            println("----SERVICE fetchPlannerFoodTest FIREBASE --")
            // Loads every document in PlannerFoodsTest, with no filter or limit.
            val response = mFirestore.collection("PlannerFoodsTest")
                .get()
                .await()
            Response.Success(response.documents)
        }catch (e: Exception){
            println(e.localizedMessage)
            Response.Error(e)
        }
    }

    suspend fun fetchPlannerFoodWithNutrients(firestoreId: String): Response<DocumentSnapshot> {
        return try {
            println("----SERVICE fetchPlannerFoodWithNutrients FIREBASE --")
            // Looks one document up by ID in PlannerFoodsWithNutrients; a missing document is
            // still a Success.
            val response =  mFirestore.collection("PlannerFoodsWithNutrients")
                .document(firestoreId)
                .get()
                .await()
            Response.Success(response)
        }catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }
    suspend fun fetchRecipeDocumentSnapshot(objectId: String): Response<DocumentSnapshot> {
        return try {
            println("----SERVICE fetchRecipeDocumentSnapshot FIREBASE --")

            val response =  mFirestore.collection("recetasFirebase")
                .document(objectId)
                .get()
                .await()
            Response.Success(response)

        }catch (e: Exception) {
            Response.Error(e)
        }

    }

    suspend fun fetchRecipeImage(objectId: String): Response<Uri> = suspendCoroutine { continuation ->
        try {
            println("----SERVICE fetchRecipeImage FIREBASE --")

            // The object name is objectId plus .jpg under imagenes_recetas; no other extension is
            // tried.
            val url =
                "gs://storage-bucket.example/imagenes_recetas/" + objectId + ".jpg"

            val gsReference = mFirebaseStorage.getReferenceFromUrl(url)
            // Fetch the download URL
            gsReference.downloadUrl
                .addOnSuccessListener { downloadUrl: Uri? ->

                        continuation.resume(Response.Success(downloadUrl!!))

                }
                .addOnFailureListener {
                        // localizedMessage may be null, and toString then turns it into the text
                        // null, so the error message is never absent.
                        continuation.resume(Response.Error(Failure.FirebaseError(it.localizedMessage.toString())))
                }
        }catch (e: Exception) {
            continuation.resume(Response.Error(Failure.FirebaseError(e.message.toString())))
        }
    }

    suspend fun fetchRecipeInElastic(foodId: String, elasticVersion: ElasticVersion?): Response<HashMap<*, *>>{
        return try {
            // object_id and a text version go to fetchRecipe; the raw payload is logged before the
            // cast, so a bad shape is visible in the log.
            val data = hashMapOf(
                "object_id" to foodId,
            )
            if (elasticVersion != null){
                data["version"] = elasticVersion.databaseID.toString()
            }
            val responseRaw = mFirebaseFunctions
                .getHttpsCallable("fetchRecipe")
                .call(data)
                .await()
            Log.d("RECIPE_ELASTIC_V2", "RESPONSE " + responseRaw.data)
            Response.Success(responseRaw.data as HashMap<*, *>)
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }


    suspend fun fetchRecipesAndFoodsInGeneralSearch(
        generalSearchRequest: GeneralSearchRequest,
        elasticVersion: ElasticVersion?,
        isTesting: Boolean
    ): Response<HashMap<*, *>> {
        return try {
            println("----SERVICE fetchRecipesAndFoodsInGeneralSearch FIREBASE --")
            // Test branch: language is request.language uppercased, databaseLanguage is sent
            // unchanged as its own key, and no platform or build keys are sent.
            val responseRaw = if (isTesting) {
                val data = hashMapOf(
                    "search" to generalSearchRequest.search,
                    "size" to generalSearchRequest.size,
                    "country" to generalSearchRequest.country,
                    "search_verified" to generalSearchRequest.search_verified,
                    "language" to generalSearchRequest.language.uppercase(),
                    "databaseLanguage" to generalSearchRequest.databaseLanguage,
                    "search_own_db" to generalSearchRequest.searchInOwnDatabase
                )
                if (elasticVersion != null) {
                    data["version"] = elasticVersion.databaseID
                }
                println("====== SERVICE generalSearchTest====")
                mFirebaseFunctions
                    .getHttpsCallable("generalSearchTest")
                    .call(data)
                    .await()
            } else {
                // Production branch: language comes from databaseLanguage uppercased, so es
                // becomes ES, and the fixed platform and build number are added.
                val data = hashMapOf(
                    "search" to generalSearchRequest.search,
                    "size" to generalSearchRequest.size,
                    "country" to generalSearchRequest.country,
                    "search_verified" to generalSearchRequest.search_verified,
                    "language" to generalSearchRequest.databaseLanguage.uppercase(),
                    "search_own_db" to generalSearchRequest.searchInOwnDatabase,
                    "app_platform" to "Android",
                    "app_build_number" to 1411
                )
                if (elasticVersion != null) {
                    data["version"] = elasticVersion.databaseID
                }
                Log.d("data", data.toString())
                println("====== SERVICE generalSearch ${data}  ====")
                mFirebaseFunctions
                    .getHttpsCallable("generalSearch")
                    .call(data)
                    .await()
            }
            // Both branches share this cast; a non-map payload throws, and fromException builds
            // the error.
            Response.Success(responseRaw.data as HashMap<*, *>)
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }


    suspend fun fetchRecipesAndFoodsInGeneralSearchCached(
        generalSearchRequest: GeneralSearchRequest,
        elasticVersion: ElasticVersion?,
        user: User?
    ): Response<HashMap<*, *>> {
        return try {
            println("----SERVICE fetchRecipesAndFoodsInGeneralSearchCached FIREBASE --")
            // user!! throws NullPointerException when user is null. The catch turns it into an
            // error response before any call is made, and otherwise the payload matches the
            // production general search plus premium.
            val data = hashMapOf(
                "search" to generalSearchRequest.search,
                "size" to generalSearchRequest.size,
                "country" to generalSearchRequest.country,
                "search_verified" to generalSearchRequest.search_verified,
                "language" to generalSearchRequest.databaseLanguage.uppercase(),
                "search_own_db" to generalSearchRequest.searchInOwnDatabase,
                "premium" to user!!.isPremium,
                "app_platform" to "Android",
                "app_build_number" to 1411
            )

            if (elasticVersion != null) {
                data["version"] = elasticVersion.databaseID
            }
            Log.d("data", data.toString())
            val responseRaw = mFirebaseFunctions
                .getHttpsCallable("generalSearchCached")
                .call(data)
                .await()
            Log.d("responseeeeee", responseRaw.data.toString())
            Response.Success(responseRaw.data as HashMap<*, *>)
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }


    suspend fun getLikesDislikesRegularItemsStats(objectId: String): Response<DocumentSnapshot> {
        try {
            println("========= getLikesDislikesRegularItemsStats =======")
            // Reads RegularItemsStats by objectId; setLikesDislikesRegularItemsStats writes to the
            // same documents.
            val fetchRegularItemsStats = mFirestore.collection("RegularItemsStats")
                .document(objectId)
                .get().await()
            return Response.Success(fetchRegularItemsStats)
        }catch (e:Exception){
            return ResponseFactory.fromException(e, e)
        }
    }

    suspend fun generateFoodFavoriteDynamicLinkToShare(food: Food, selectedPortionType:String, user: User): Response<String> {
        try {
            println("----SERVICE generateFoodFavoriteDynamicLinkToShare FIREBASE --")

        // Builds the link locally from food.firestoreId, with the sharer's userID as the o query
        // parameter; nothing is sent over the network.
        val url = "https://open.nutritionapp.example/food/"+food.firestoreId+"?o="+user.userID

        return Response.Success(url)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }




    suspend fun generateFoodDynamicLinkToShare(food: Food, selectedPortionType:String, user: User): Response<String> {
        try {
            println("----SERVICE generateFoodDynamicLinkToShare FIREBASE --")

            val nutritionLabelFood = food.fetchNutritionLabelCalculated()
            // The category icon lookup must succeed before a link is returned; if it fails, that
            // Error is passed back and no link is built.
            return when (val result = fetchFoodCategoryFromFirebaseStorage(food)) {
                is Response.Success -> {
                    val imageUrl = result.data
                    val energyUnit = user.preferences?.metricPreferences?.energyUnit?:"kcal"

                    // Calories rounded in the user's energy unit; the link itself does not carry them
                    val nutritionLabelCaloriesFood = when(energyUnit){
                        "kj"->{
                            // Conversion happens only when the user wants kj and the food stores
                            // kcal; any other pair keeps the value and only rounds it. roundToInt
                            // rounds halves upward, so 99.5 becomes 100.
                            when(food.energyUnit){
                                "kcal"->{
                                    UnitConverter.caloriesToKilojoules(nutritionLabelFood.calories).roundToInt()
                                }
                                else->{
                                    nutritionLabelFood.calories.roundToInt()
                                }
                            }
                        }
                        else->{
                            nutritionLabelFood.calories.roundToInt()
                        }
                    }

                    // This link uses food.objectId and has no query parameter, whereas the
                    // favorite variant uses firestoreId plus the owner.
                    val url = "https://open.nutritionapp.example/food/${food.objectId}"
                    Response.Success(url)
                }
                is Response.Error -> result
            }
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    suspend fun generateRecipeFavoriteDynamicLinkToShare(recipe: RegularItemRecipe, selectedPortionType:String, user: User): Response<String> {
        try {
            println("----SERVICE generateRecipeFavoriteDynamicLinkToShare FIREBASE --")

            // These two recipe calls run before the link is built; an exception from either
            // becomes Response.Error, and no link is returned.
            val numberOfServings = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
            val nutritionLabelRecipe = recipe.fetchNutritionLabelCalculated(numberOfServings)


                    // Built from recipe.firestoreId with the sharer's userID in the o parameter,
                    // mirroring the favorite-food link.
                    val url = "https://open.nutritionapp.example/recipe/"+recipe.firestoreId+"?o="+user.userID

                    return Response.Success(url)

        } catch (e: Exception) {
            return Response.Error(e)
        }
    }
    suspend fun generateRecipeDynamicLinkToShare(recipe: RegularItemRecipe, selectedPortionType:String, user: User): Response<String> {
        try {
            println("----SERVICE generateRecipeDynamicLinkToShare FIREBASE --")
            // Built from recipe.objectId alone, without an owner parameter.
            val url = "https://open.nutritionapp.example/recipe/"+recipe.objectId
            return  Response.Success(url)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    suspend fun fetchSaveUpAlgoliaFood(itemToSearch:String): Response<List<DocumentSnapshot?>?> {
        try {
            println("----SERVICE fetchSaveUpAlgoliaFood FIREBASE --")
            // An equality filter on nombreBusqueda combined with ascending importancia order needs
            // a composite index in Firestore.
            val result =  mFirestore
                .collection("algoliaAhorrar")
                .whereEqualTo("nombreBusqueda", itemToSearch)
                .orderBy(FieldPath.of("importancia"), Query.Direction.ASCENDING)
                .get()
                .await()
            return Response.Success(result.documents)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    suspend fun fetchRecipesAndFoodsInGeneralSearchTest(generalSearchRequest: GeneralSearchRequest): Response<HashMap<*, *>> {
        try {

                println("----SERVICE fetchRecipesAndFoodsInGeneralSearch FIREBASE --")
                // Same payload as the test branch of fetchRecipesAndFoodsInGeneralSearch, but
                // without databaseLanguage or version.
                val data = hashMapOf(
                        "search" to generalSearchRequest.search,
                        "size" to generalSearchRequest.size,
                        "country" to generalSearchRequest.country,
                        "search_verified" to generalSearchRequest.search_verified,
                        "language" to generalSearchRequest.language.uppercase(),
                        "search_own_db" to generalSearchRequest.searchInOwnDatabase
                )
                Log.d("data", data.toString())
                val result = mFirebaseFunctions
                        .getHttpsCallable("generalSearchTest")
                        .call(data)
                        .await()
                        .data as HashMap<*, *>

                return Response.Success(result)
        } catch (e: Exception) {
            return ResponseFactory.fromException(e, e)
        }
    }

    suspend fun fetchRecipesGeneralSearchV3(generalSearchRequest: GeneralSearchRequest,elasticVersion: ElasticVersion?): Response<HashMap<*, *>> {
        try {
            println("----SERVICE fetchRecipesGeneralSearchV3 FIREBASE --")
            // Sends the reloaded-search payload to generalSearchV3. language is sent as given, not
            // uppercased, and version is added only when an ElasticVersion is passed.
            val data = mutableMapOf(
                "search" to generalSearchRequest.search,
                "country" to generalSearchRequest.country,
                "language" to generalSearchRequest.databaseLanguage,
                "search_verified" to generalSearchRequest.search_verified,
                "search_own_db" to generalSearchRequest.searchInOwnDatabase,
                "size" to generalSearchRequest.size,
                "premium" to generalSearchRequest.user.isPremium,
                "app_platform" to "Android",
                "app_build_number" to 1411
            )
            if (elasticVersion != null) {
                data["version"] = elasticVersion.databaseID
            }

            println("====== SERVICE generalSearchV3  $data ====")
            val result = mFirebaseFunctions
                    .getHttpsCallable("generalSearchV3")
                    .call(data)
                    .await()
                    .data as HashMap<*, *>
            return Response.Success(result)
        } catch (e: Exception) {
            return ResponseFactory.fromException(e, e)
        }
    }

    suspend fun draletoBelderiaFallback(data: HashMap<String, Any>): Response<DraletoBelderiaResponse> {
        try {
            println("======== PHOTO SCAN FALLBACK ========")
            val result = mFirebaseFunctions
                .getHttpsCallable("scanPhotoFallback")
                .call(data)
                .await()

            /// Convert the result's data to a JSON string using Gson



            val gson = Gson()
            // The callable result arrives as nested maps and lists; a round trip through JSON maps
            // them onto DraletoBelderiaResponse fields by name, and fields absent from the payload stay
            // at their default values.
            val jsonString = gson.toJson(result.data)

            val postResponse = gson.fromJson(jsonString, DraletoBelderiaResponse::class.java)


            return Response.Success(postResponse)
        } catch (e: Exception) {
            // Failures are printed and recorded in Crashlytics before being returned as Error.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }
    }


    suspend fun insertNewPlannerSucess(
        plannerData: PlannerData
    ){
        try {
            // Appends plannerData as a new auto-ID document in PlannerSuccess. Errors are only
            // printed, so the caller cannot tell whether the record was stored.
            mFirestore.collection("PlannerSuccess")
                .document()
                .set(plannerData).await()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    suspend fun insertNewPlannerFail(plannerData: PlannerData){
        try {
            // Same fire-and-forget write as insertNewPlannerSucess, into PlannerFail.
            mFirestore.collection("PlannerFail")
                .document()
                .set(plannerData).await()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    suspend fun reportPlannerFailV2(data: HashMap<String, Any>){
        try {
            // Same fire-and-forget write, into ReportPlannerDayFailV2, with a raw map instead of
            // PlannerData.
            mFirestore.collection("ReportPlannerDayFailV2")
                .document()
                .set(data).await()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    suspend fun saveFoodInFavorities(
        userID: String,
        hashMap: Map<String, Any?>
    ): Response<String>{
        return try {
            println("----SERVICE saveFoodInFavorities FIREBASE --")
            // document().id only generates a random ID on the client; nothing is written to the
            // top-level collection. The document is created under the user's favoritos, and set
            // without merge replaces any document with that ID.
            val newCollectionName = mFirestore.collection("favoritos")
                .document().id

            mUserRef.document(userID)
                .collection("favoritos")
                .document(newCollectionName)
                .set(hashMap).await()

            Response.Success(newCollectionName)
        }catch (e: Exception){
            Response.Error(e)
        }
    }

    suspend fun insertUploadedProduct(data: MutableMap<String, Any?>): Response<Boolean>{
        return try {
            println("----SERVICE insertUploadedProduct FIREBASE --")
            val newCollectionName = mFirestore.collection("ImagenesProductosUsuarios")
                .document().id

            // The generated ID is stored inside the document under idDocumentoProductoUsuario
            // before the write, so each product carries its own ID; the caller's map is changed in
            // place.
            data["idDocumentoProductoUsuario"] = newCollectionName

            mFirestore.collection("ImagenesProductosUsuarios")
                .document(newCollectionName)
                .set(data).await()

            Response.Success(true)
        }catch (e: Exception){
            Response.Error(e)
        }
    }

    suspend fun insertUploadedProductCloudFunction(data: MutableMap<String, Any?>): Response<Boolean>{
        return try {
            println("==== SERVICE insertUploadedProduct FIREBASE $data ====")

            // Success means only that userProductUpload did not throw; its reply is printed and
            // then dropped.
            val result =  mFirebaseFunctions
                .getHttpsCallable("userProductUpload")
                .call(data)

                .await()


            println("insertUploadedProductCloudFunction")
            println(result.data)

            Response.Success(true)
        }catch (e: Exception){
            println("insertUploadedProductCloudFunction ------")
            e.printStackTrace()
            Response.Error(e)
        }
    }

    suspend fun saveFoodInFilteredCollection(
        hashMap: HashMap<String, Any?>
    ): Response<Boolean>{
        return try {
            println("----SERVICE saveFoodInFilteredCollection FIREBASE --")
            Log.d("hashMap", hashMap.toString())

            // Sends the food map to userUpload and ignores the reply; success means only that the
            // call completed.
            mFirebaseFunctions
                .getHttpsCallable("userUpload")
                .call(hashMap)
                .await()

            Response.Success(true)
        }catch (e: Exception){
            Response.Error(e)
        }
    }

    suspend fun mergeRecipeInFavoritesHashmap(
        userID: String,
        documentId: String,
        hashMap: HashMap<String, Any?>
    ): Response<Boolean>{
        return try {
            println("----SERVHTTP_USER_CREATED_FOODICE updateFoodInFavorites FIREBASE --")


            // set with merge creates the favorite if it is missing and keeps fields that are not
            // in hashMap, unlike updateRecipeInFavoritesHashmap, whose update fails on a missing
            // document.
            mUserRef.document(userID)
                .collection("favoritos")
                .document(documentId)
                .set(hashMap, SetOptions.merge()).await()

            Response.Success(true)
        }catch (e: Exception){
            Response.Error(e)
        }
    }

    suspend fun reportBrand(hashMap: HashMap<String, Any>): Response<Boolean>{
        return try {
            println("----SERVICE scan Food label FIREBASE --")

            // Appends the report as a new auto-ID document in ReportBrand.
            mFirestore.collection("ReportBrand")
                .document()
                .set(hashMap).await()

            Response.Success(true)
        }catch (e: Exception){
            Log.e("Error","fail", e)
            Response.Error(e)
        }
    }

    suspend fun reportFoodName(hashMap: HashMap<String, Any>): Response<Boolean>{
        return try {
            println("----SERVICE scan Food label FIREBASE --")

            // Writes to the same ReportBrand collection as reportBrand, so both kinds of report
            // are stored together and can be told apart only by their fields.
            mFirestore.collection("ReportBrand")
                .document()
                .set(hashMap).await()

            Response.Success(true)
        }catch (e: Exception){
            Log.e("Error","fail", e)
            Response.Error(e)
        }
    }


    suspend fun setLikesDislikesRegularItemsStats(
        objectId:String,
        data: HashMap<String,Int>
    ): Response<Boolean> = try {
        // Merge write: only the counters in data change, and the document is created if it is
        // absent.
        mFirestore
            .collection("RegularItemsStats")
            .document(objectId)
            .set(data,SetOptions.merge())
            .await()
        Response.Success(true)
    }catch (e:Exception){
        Response.Error(e)
    }



    suspend fun updateFoodDocumentWithCountLikes(objectId: String, likes:Int, dislikes:Int) : Response<Boolean> = try {
        println("----SERVICE updateFoodDocumentWithCountLikes FIREBASE --")
        val data = hashMapOf<String,Any>("likes" to likes, "dislikes" to dislikes)

        // Reads the food first, then writes the likes and dislikes counters: update when the
        // document exists, merge set when it does not.
        val resultFirst = fetchFoodDocumentSnapshot(objectId)
        when(resultFirst){
            is Response.Success -> {
                // update fails on a missing document, which is why the branch exists; both
                // branches write only the two counters.
                if (resultFirst.data.exists()){
                    println("FOOD EXIST")
                    //si existe el documento
                    mFirestore.collection("alimentosFirebase").document(objectId)
                        .update(data).await()
                }
                else{
                    println("FOOD NOT EXIST")
                    //si no existe el documento
                    mFirestore.collection("alimentosFirebase").document(objectId)
                        .set(data,SetOptions.merge())
                        .await()
                }
            }

            is Response.Error -> {

                // A failed read is returned unchanged, and nothing is written.
                return resultFirst
            }
        }

        Response.Success(true)
    }catch (e:Exception){
        Response.Error(e)
    }

    //****************************************** FAVORITES, THIS EVENTS ARE FOR UPLOAD THE CHANGE OF FAVORITES DOCUMENTS*******************************************
    suspend fun saveMealItemInFavorites(
        userID:String,
        hashMap: Map<String, Any?>
    ): Response<String> = try {
        println("----SERVICE saveMealItemInFavorites FIREBASE --")
        // document() gives a new auto ID, so this merge write always creates a fresh favorite; the
        // returned ID is the caller's handle for later updates.
        val result = mUserRef.document(userID).collection("favoritos").document()
        result.set(hashMap, SetOptions.merge()).await()
        Log.d("saveOrDeleteInFavorites","---- save in firebase ---")
        Response.Success(result.id)

    }catch (e:Exception){
        Response.Error(e)
    }


    //update all the document in favorites
    suspend fun updateAllDataMealItemInFavorites(
        userID:String,
        hashMap: HashMap<String,Any>,
        documentId:String
    ): Response<String> = try {
        println("----SERVICE saveMealItemInFavorites FIREBASE --")
        Log.d("saveOrDeleteInFavorites","---- update in firebase ---")
        // Merge write into the given ID: fields absent from hashMap are kept, a missing document
        // is created, and the same documentId is returned.
        val result = mUserRef.document(userID).collection("favoritos").document(documentId)
        result.set(hashMap, SetOptions.merge()).await()

        Response.Success(result.id)

         }catch (e:Exception){
            Response.Error(e)
        }



    //update only the given fields of a particular document in favorites
    suspend fun updateFoodInFavorites(userID:String,foodDocumentId:String,hashMap: HashMap<String, Any>): Response<Boolean> = try {
        println("----SERVHTTP_USER_CREATED_FOODICE updateFoodInFavorites FIREBASE --")
        val documentReference = mUserRef.document(userID).collection("favoritos").document(foodDocumentId)
        // update treats dotted keys in hashMap as nested field paths, and it fails if the favorite
        // does not exist.
        documentReference.update(hashMap).await()
        Response.Success(true)
    }catch (e:Exception) {
        Response.Error(e)
    }

    suspend fun scanFoodPackage(hashMap: HashMap<String,Any>):Response<HashMap<*, *>> = try {
        println("----SERVICE scan Food package FIREBASE --")
        // Sends the map to belraVoMobileDetails and returns its map reply; a non-map reply throws
        // in the cast and becomes Error.
        val response = mFirebaseFunctions
            .getHttpsCallable("belraVoMobileDetails")
            .call(hashMap)
            .await()
            .data as HashMap<*,*>
        Response.Success(response)
    }catch (e:Exception){
        Response.Error(e)
    }

    suspend fun scanFoodEstimate(hashMap: HashMap<String,Any>):Response<HashMap<*, *>> = try {
        Log.d("SCAN_FOOD_LABEL","----SERVICE scanFoodEstimate FIREBASE --")
        // Same contract as scanFoodPackage, calling belraVoMobileEstimate.
        val response = mFirebaseFunctions
            .getHttpsCallable("belraVoMobileEstimate")
            .call(hashMap)
            .await()
            .data as HashMap<*,*>
        Response.Success(response)
    }catch (e:Exception){
        Response.Error(e)
    }

    suspend fun scanFoodLabel(hashMap: HashMap<String, Any?>,customStep: String?):Response<HashMap<*, *>> = try {
        println("----SERVICE scan Food label FIREBASE --")
        Log.d("scan foo label hashMap",hashMap.toString())
        // without a custom step the parallel nutrients function is called
        val finalCustomStep = if (customStep == null) "belraVoMobileNutrientsParallel" else "belraVoMobileNutrients"
        println("----SERVICE scan Food label FIREBASE $finalCustomStep --")
        val response = mFirebaseFunctions
            .getHttpsCallable(finalCustomStep)
            .call(hashMap)
            .await()
            .data as HashMap<*,*>
        Response.Success(response)
    }catch (e:Exception){
        Response.Error(e)
    }


    suspend fun updateMealItemInFavorites(
        userID: String,
        field: String,
        fieldValue: FieldValue,
        documentId: String,
    ): Response<String> {
        return try {
            println("----SERVICE updateMealItemInFavorites FIREBASE --")
            // fieldValue is a sentinel such as FieldValue.increment, arrayUnion or delete, applied
            // to the single named field; the favorite must exist or update fails.
            mUserRef
                .document(userID)
                .collection("favoritos")
                .document(documentId)
                .update(field, fieldValue).await()
            Response.Success(documentId)
        } catch (exception: Exception) {
            Response.Error(exception)
        }
    }

    suspend fun updateRecipeDocumentWithCountLikes(
        objectId: String,
        likes: Int,
        dislikes: Int
    ): Response<Boolean> {
        return try {
            println("----SERVICE updateRecipeDocumentWithCountLikes FIREBASE --")
            val updateValues = hashMapOf<String, Any>( "likes" to likes, "dislikes" to dislikes )
            // Unlike the food version, this uses update only, so counters on a missing recipe are
            // not created and an error is returned.
            mFirestore
                .collection("recetasFirebase")
                .document(objectId)
                .update(updateValues).await()
            Response.Success(true)
        } catch (exception: Exception) {
            Response.Error(exception)
        }
    }

    suspend fun updateRecipeInFavoritesHashmap(userID: String, documentId: String, hashMap: HashMap<String,Any>): Response<Boolean> {
        return try {
            println("----SERVHTTP_USER_CREATED_FOODICE updateFoodInFavorites FIREBASE --")
            // Partial update: only the keys in hashMap change, and a missing favorite makes the
            // call fail.
            mUserRef
                .document(userID)
                .collection("favoritos")
                .document(documentId)
                .update(hashMap).await()
            Response.Success(true)
        } catch (exception: Exception) {
            Response.Error(exception)
        }
    }

    suspend fun uploadBarcodeToUserSendFirebaseFunction(objectId: String): Response<Boolean> {
        return try {
            println("----SERVICE uploadBarcodeToUserSendFirebaseFunction FIREBASE --")
            val data = mutableMapOf("objectID" to objectId)
            // Sends objectID to uploadBarcode; the reply is not read.
            mFirebaseFunctions
                .getHttpsCallable("uploadBarcode")
                .call(data).await()
            Response.Success(true)
        } catch (exception: Exception) {
            Response.Error(exception)
        }
    }

    suspend  fun uploadMealItemToDailyItems(userID: String, data: Pair<String, HashMap<String, Any>>): Response<Boolean> {
        return try {
            // data.first names the dailyRecords document and data.second is merged into it, so
            // existing fields that are not in the map survive.
            mUserRef.document(userID)
                .collection("dailyRecords").document(data.first)
                .set(data.second, SetOptions.merge()).await()
            Response.Success(true)
        } catch (exception: Exception) {
            println(exception)
            Response.Error(exception)
        }
    }


    suspend fun uploadMealPhoto(byteArray: ByteArray, userID: String, documentId: String) = suspendCoroutine<Response<String>> { continuation ->
        try {
            // Uses the same storage path as deleteMealPhotoStorage, and uploading again with the
            // same IDs overwrites the stored image.
            val imageRef = mFirebaseStorage.reference.child("mealsPictures/${userID}/${documentId}")
            imageRef.putBytes(byteArray)
                // once the upload is done, continue with the download URL of the stored image
                .continueWithTask { imageRef.downloadUrl }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // On success the download URL is returned as text; a failed chain resumes
                        // through the failure listener below, so the continuation resumes only
                        // once.
                        continuation.resume(Response.Success(task.result.toString()))
                    }
                }
                .addOnFailureListener { exception ->
                    continuation.resume(Response.Error(exception))
                }
        } catch (e: Exception) {
            continuation.resume(Response.Error(e))
        }
    }

    suspend fun uploadNewBarcodeToCollection(data: HashMap<String,Serializable>): Response<Boolean> {
        return try {
            println("----SERVICE uploadNewBarcodeToCollection FIREBASE --")
            mFirestore.collection("BarcodeEnviadosUsuarios")
                .document()
                .set(data, SetOptions.merge()).await()
            Response.Success(true)
        } catch (exception: Exception) {
            Response.Error(exception)
        }
    }

    suspend fun uploadRecipeImageToStorageAndGetLink(uri: Uri, documentId: String, userId: String) = suspendCoroutine<Response<String>> { continuation ->
        try {
            println("----SERVICE uploadRecipeImageToStorageAndGetLink FIREBASE --")
            val imageRef =
                mFirebaseStorage.reference.child("imagenes_recetas_usuarios/${userId}_${documentId}")
            imageRef.putFile(uri)
                // once the upload is done, continue with the download URL of the stored image
                .continueWithTask { imageRef.downloadUrl }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        continuation.resume(Response.Success(task.result.toString()))
                    }
                }
                .addOnFailureListener { exception ->
                    continuation.resume(Response.Error(exception))
                }
        } catch (e: Exception) {
            continuation.resume(Response.Error(e))
        }
    }

    suspend fun uploadRecipeImageToStorageAndGetLink2(uri: Uri, documentId: String, userId: String): Response<String> {
        return try {
            println("----SERVICE uploadRecipeImageToStorageAndGetLink FIREBASE --")
            val imageRef = mFirebaseStorage.reference.child("imagenes_recetas_usuarios/${userId}_${documentId}")
            // Sequential form: await the upload, then the URL; any failure becomes a FirebaseError
            // carrying its message.
            imageRef.putFile(uri).await()
            val downloadUrl = imageRef.downloadUrl.await()
            Response.Success(downloadUrl.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            Response.Error(Failure.FirebaseError(e.message.toString()))
        }
    }


    suspend fun uploadRecipeImageToStorageAndGetLink3(uri: Uri, documentId: String, userId: String): Response<String> {
        return try {
            // 1. Validar el archivo antes de subirlo
            Log.d("FIREBASE_UPLOAD", "1. Iniciando proceso para: $uri")

            // The size check runs only when uri.path names an existing local file; otherwise the
            // upload goes ahead without it.
            val file = File(uri.path ?: "")
            if (file.exists()) {
                Log.d("FIREBASE_UPLOAD", "2. Archivo encontrado. Tamaño: ${file.length()} bytes")
                if (file.length() == 0L) {
                    return Response.Error(Failure.FirebaseError("El archivo de imagen está vacío (0 bytes)."))
                }
            }

            // 2. Definir el nombre y la referencia
            val nombreArchivo = "img_${userId}_${documentId}.png"

            // This variant stores img_userId_documentId.png, an object name different from the
            // other recipe uploads, so it neither replaces nor is replaced by them.
            val storageRef = mFirebaseStorage.reference
                .child("imagenes_recetas_usuarios/$nombreArchivo")

            // 3. Subir el archivo, suspendiendo hasta que termine
            Log.d("FIREBASE_UPLOAD", "3. Subiendo archivo a: ${storageRef.path} ...")

            val uploadTask = storageRef.putFile(uri).await()

            Log.d("FIREBASE_UPLOAD", "4. Subida exitosa. Bytes transferidos: ${uploadTask.bytesTransferred}")

            // 4. Obtener la URL de descarga
            Log.d("FIREBASE_UPLOAD", "5. Solicitando URL de descarga...")
            val downloadUri = storageRef.downloadUrl.await()

            Log.d("FIREBASE_UPLOAD", "6. URL obtenida: $downloadUri")

            Response.Success(downloadUri.toString())

        } catch (exception: Exception) {
            Log.e("FIREBASE_UPLOAD", "ERROR FATAL", exception)
            Response.Error(Failure.FirebaseError(exception.message ?: "Error desconocido al subir imagen"))
        }
    }
    suspend fun uploadRecipeImageToStorageAndGetLink5(uri: Uri, documentId: String, userId: String): Response<String> {
        return try {
            println("----SERVICE uploadRecipeImageToStorageAndGetLink FIREBASE --")

            // Validación rápida del archivo local
            if (uri.scheme == "file" && !File(uri.path ?: "").exists()) {
                return Response.Error(Failure.FirebaseError("El archivo local no existe: ${uri.path}"))
            }

            // The existence check above applies only to file URIs, and any other scheme goes
            // straight to the upload; the object name matches the link and link2 variants.
            val locationReference = mFirebaseStorage.reference
                .child("imagenes_recetas_usuarios/${userId}_${documentId}")

            // 1. Suspender aquí hasta que termine la subida
            locationReference.putFile(uri).await()

            // 2. Pequeño retraso antes de pedir la URL
            delay(2000)

            // 3. Obtenemos la URL también de forma suspendida
            val downloadUri = locationReference.downloadUrl.await()

            Response.Success(downloadUri.toString())

        } catch (exception: Exception) {
            exception.printStackTrace()
            Response.Error(Failure.FirebaseError(exception.message ?: "Error desconocido al subir imagen"))
        }
    }
    suspend fun uploadRecipeImageToStorageAndGetLinkAddingBytesToImgReference(
        byteArray: ByteArray,
        documentId: String,
        userId: String
    ): Response<String> = suspendCoroutine { continuation ->
        try {
            println("----SERVICE uploadRecipeImageToStorageAndGetLinkAddingBytesToImgReference FIREBASE --")
            val locationReference = mFirebaseStorage.reference
                .child("imagenes_recetas_usuarios/${userId}_${documentId}")
            // continueWithTask rethrows the upload's exception, so the download-URL step is
            // skipped and the failure listener receives the original error.
            locationReference.putBytes(byteArray)
                .continueWithTask {
                    if (!it.isSuccessful) {
                        it.exception?.let { error -> throw error }
                    }
                    locationReference.downloadUrl
                }.addOnCompleteListener {
                    // Success resumes here and failure resumes in the listener below; exactly one
                    // of them resumes the continuation.
                    if (it.isSuccessful) {
                        continuation.resume(Response.Success(it.result.toString()))
                    }
                }
                .addOnFailureListener {
                    continuation.resume(Response.Error(it))
                }
        } catch (exception: Exception) {
            continuation.resume(Response.Error(exception))
        }
    }

    suspend fun uploadScannedFoodNutritionalLabel(
        byteArray: ByteArray,
        documentId: String
    ): Response<String> = suspendCoroutine { continuation ->
        try {
            // Stores the image under scannedImages/documentId, using the same chaining as the
            // recipe byte upload to return its download URL.
            val locationReference = mFirebaseStorage.reference
                .child("scannedImages/$documentId")
            locationReference.putBytes(byteArray)
                .continueWithTask {
                    if (!it.isSuccessful) {
                        it.exception?.let { error -> throw error }
                    }
                    locationReference.downloadUrl
                }.addOnCompleteListener {
                    if (it.isSuccessful) {
                        continuation.resume(Response.Success(it.result.toString()))
                    }
                }
                .addOnFailureListener {
                    continuation.resume(Response.Error(it))
                }
        } catch (exception: Exception) {
            continuation.resume(Response.Error(exception))
        }
    }

    suspend fun uploadUserProductPhotoToStorageAndGetLink(
        idProduct: String,
        byteArray: ByteArray,
    ): Response<String> = suspendCoroutine { continuation ->
        try {
            println("----SERVICE uploadUserProductPhotoToStorageAndGetLink FIREBASE --")
            // Stores the photo under imagenes_productos_usuarios/idProduct, so uploading again for
            // the same product overwrites it.
            val locationReference = mFirebaseStorage.reference
                .child("imagenes_productos_usuarios/$idProduct")
            locationReference.putBytes(byteArray)
                .continueWithTask {
                    if (!it.isSuccessful) {
                        it.exception?.let { error -> throw error }
                    }
                    locationReference.downloadUrl
                }.addOnCompleteListener {
                    if (it.isSuccessful) {
                        continuation.resume(Response.Success(it.result.toString()))
                    }
                }
                .addOnFailureListener {
                    // Both failure paths return a FirebaseError with no message, so the cause is
                    // not passed on to the caller.
                    continuation.resume(Response.Error(Failure.FirebaseError()))
                }
        } catch (exception: Exception) {
            continuation.resume(Response.Error(Failure.FirebaseError()))
        }
    }


    /**
     * The usage notes the server sends with a planned meal or a suggested plate (usage_information).
     * Guess: no caller reads a field of it, so it declares none.
     */
    class UsageInformation

    /**
     * The disclaimer the server sends with a planned meal or a suggested plate (disclaimer).
     * Guess: no caller reads a field of it, so it declares none.
     */
    class DisclaimerObject

    /**
     * Uploads [uri] as the picture of the favorite recipe [recipeId] of [userId] and returns the hosted
     * address, which becomes [recipe]'s pictureUrl and the favorite document's "pictureURL" (the key
     * recipeToHashMapWhenUserCreateIt writes it under). A failed upload throws its failure.
     */
    suspend fun uploadFavoriteRecipePicture(uri: Uri, recipeId: String, userId: String, recipe: RegularItemRecipe): String =
        when (val link = uploadRecipeImageToStorageAndGetLink2(uri, recipeId, userId)) {
            is Response.Success -> {
                // pictureUrl is set before the favorites write, so if that write fails the
                // in-memory recipe already points at the uploaded picture while the failure is
                // thrown.
                recipe.pictureUrl = link.data
                val saved = updateFoodInFavorites(userId, recipeId, hashMapOf<String, Any>("pictureURL" to link.data))
                if (saved is Response.Error) throw saved.failure
                link.data
            }
            is Response.Error -> throw link.failure
        }
}
