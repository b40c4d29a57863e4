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
     * Callable function names and Firestore collection names used by remote calls. The strings
     * must match the server side exactly, so renaming a value breaks the call, while renaming a
     * constant does not.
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
     * Root of all per-user documents; it is built once per service instance from the injected
     * Firestore.
     */
    private val mUserRef: CollectionReference
    init {
        mUserRef = mFirestore.collection("Usuarios")
    }

    /**
     * Each call awaits the callable once, with no retry; every exception, including cancellation
     * of the calling coroutine, becomes a failure Response rather than propagating.
     */
    suspend fun fetchGeneralSearchReloaded(
        generalSearchRequest: GeneralSearchRequest, elasticVersion: ElasticVersion?
    ): Response<HashMap<*, *>> {
        return try {
            // Mutable so "version" can be added afterwards. "app_build_number" is the fixed value
            // 1411 here, not BuildConfig.VERSION_CODE as SearchPayload uses, so the two can
            // differ.
            val data =  mutableMapOf(
                "search" to generalSearchRequest.search,
                "country" to generalSearchRequest.country,
                "language" to generalSearchRequest.databaseLanguage,
                "search_verified" to generalSearchRequest.search_verified,
                "search_own_db" to generalSearchRequest.searchInOwnDatabase,
                "size" to generalSearchRequest.size,
                "premium" to generalSearchRequest.user.isPremium(),
                "app_platform" to "Android",
                "app_build_number" to 1411
            )

            // The "version" key is sent only when a version is given, so a null elasticVersion
            // leaves the choice of database to the server.
            if (elasticVersion != null) {
                data["version"] = elasticVersion.databaseID
            }
            println("====== SERVICE generalSearchReloaded  $data ====")
            val task = mFirebaseFunctions.getHttpsCallable("generalSearchReloaded").call(data)
            val result = task.await()
            // A non-map result throws ClassCastException, which the catch converts into a failure
            // Response, just like network errors.
            val resultData = result.data as HashMap<*, *>
            Response.Success(resultData)
        } catch (e: Exception) {
            failureResponse(e, e)
        }
    }

    /**
     * Same payload as the overload above, but always pinned to version "gamma" and sent to
     * GENERAL_SEARCH_V2 ("generalSearchV4") instead of "generalSearchReloaded".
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
                "premium" to generalSearchRequest.user.isPremium(),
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
     * Returns null on any failure, so callers cannot tell a network error from a bad result shape;
     * the stack trace is only printed.
     */
    suspend fun cloudFunctionMacarena(data: HashMap<String, Any>): HashMap<*, *>? {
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
            // Caps the callable at 30 000 ms; on expiry the block yields null, which is reported
            // as Failure.TimeOutError instead of going through failureResponse, so callers can
            // tell a slow AI generation from a server error.
            val httpsCallableResult = withTimeoutOrNull(30000) {
                mFirebaseFunctions.getHttpsCallable("createWithAi").call(data).await()
            } ?: return Response.Error(Failure.TimeOutError())
            // The callable's data must be a HashMap; any other shape throws ClassCastException
            // here and is turned into a failure by the catch below.
            return Response.Success(httpsCallableResult.data as HashMap<*, *>)
        } catch (e: Exception) {
            return failureResponse(e, e)
        }

    }

    /**
     * Deletes Usuarios/{userID}/dailyRecords/{documentId}. Firestore deletes succeed even when the
     * document does not exist, so true does not prove that anything was removed.
     */
    suspend fun deleteMealItemFromDailyItems(userID: String, documentId: String): Response<Boolean> {
        return try {
            // The literal "dailyRecords" matches DAILY_ITEMS_COLLECTION; keep the two in step if
            // either one changes.
            val task = mUserRef.document(userID).collection("dailyRecords").document(documentId).delete()
            task.await()
            Response.Success(true)
        } catch (e: Exception) {
            // Unlike the search calls, the raw exception is wrapped directly instead of going
            // through failureResponse.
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

    data class CheckOutRequest(
        val uid: String? = null,
        val plann_id: String? = null,
        val plann_start: Timestamp? = null,
        val plann_ndays: Int? = null
    )

    data class CreatedProductResponse(
        val status: String? = null,
        val reason: String? = null,
        val food: Food? = null
    )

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
     * value holds the lowercase form of each status, used where the status is exchanged as text.
     */
    enum class PlanGenerationStatus(val value: String) {
        INITIAL("initial"),
        PENDING("pending"),
        SUCCESS("success")
    }

    /**
     * status defaults to empty rather than null, so a missing field reads as "" instead of as an
     * absent value.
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
     * meals has no default, so it must always be supplied when a Day is built.
     */
    data class Day(
        val day: Int = 0,
        val meals: List<Meal>
    )

    /**
     * Every field except serving is nullable, so a missing part of a meal comes through as null
     * rather than causing a failure.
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
     * Snake_case property names appear to mirror the server's request keys, so renaming a property
     * would change the key that gets sent. app_build_version is VERSION_NAME here, while
     * PlatesSuggestionRequest sends VERSION_CODE as a string.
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

    data class MealFilters(
        val exclude_ingredients: List<String>? = listOf(),
    )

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

    data class MealPreferences(
        val maxTime: Int? = null,
        val minProtOrIphMaxCarb: Float? = 0F,
        val percentFat: Float? = 0F,
        val preferred_ingredients: List<String>? = listOf()
    )

    /**
     * Asks for 2 suggestions unless the caller overrides quantity_suggestions.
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

    data class Recipe(
        val ingredients: List<MealItem> = emptyList(),
        val preparation: List<String>? = null,
        val preparation_time: String? = null
    )

    /**
     * searchTypeData defaults to a wrapper built from the same search string, so both carry
     * identical text unless one is overridden.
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
        data class User(
            val isPremium: Boolean?,
            val preferences: String,
            val registerCountry: String,
        )

        data class SearchTypeData(
            val search: String? = null
        )
    }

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

    data class RegularItemsIngredientsRequest(
        val uid: String? = null,
        val search_items: List<String>? = null,
        val search: String? = null,
        val no_data: String? = null,
        val app_platform: String? = null,
        val app_build_number: String? = null,
    )
}
