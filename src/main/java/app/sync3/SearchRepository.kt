package app.sync3

import android.content.Context
import app.format.SupportHelper
import app.meal2.SessionStore
import app.mediacodec.PreferencesHolder
import app.notifications4.RecipeNameFormatter
import app.migrations.AppPreferences
import app.permission.ConfigProvider
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.LocalizedPlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.AlgoliaServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.BlogService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RecipeService
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseElasticSearchRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu
import java.io.Serializable
import java.util.Date
import network.NetworkChecker

/**
 * The search side of the food database: foods and planner foods by id (for the nutrient
 * migration), brands, exercises, barcodes that users report for a food, and the recipe search
 * (FetchRecipesSearchLambda reads the fields it needs). Each call returns a Response; a call
 * without a stored user fails with UserSessionsError.
 *
 * Constructor order follows AppComponent.searchRepository().
 */
class SearchRepository(
    val algoliaServices: AlgoliaServices,
    val recipeService: RecipeService,
    /** The session's stored user, read by the recipe search. */
    val userLocalSource: SessionStore,
    val mealsServices: MealsServices,
    val blogService: BlogService,
    val logServices: LogServices,
    /** Logs the search timings. */
    val eventTracker: AnalyticsLogger,
    /** The preferences, where the remote config's elastic versions are kept. */
    val remoteConfigSource: AppPreferences,
    val settingsRepository: PreferencesHolder,
    /** Picks the elastic version (ElasticVersion.fetchElasticVersionToUse). */
    val elasticVersionDisabled: SupportHelper,
    val context: Context,
    val connectivityChecker: ConfigProvider,
    val cloudFunctionApi: CloudFunctionApi,
    val networkChecker: NetworkChecker,
) {

    /** The food [foodId] of the food database, as the user's measures show it. */
    suspend fun fetchFood(foodId: String): Response<Food> {
        val user = userLocalSource.loadUser() ?: return Response.Error(Failure.UserSessionsError())
        return when (val response = mealsServices.fetchFoodDocumentSnapshot(foodId)) {
            is Response.Success ->
                if (response.data.exists()) Response.Success(Food.fetchFoodWithDocumentSnapshot(response.data, user.height))
                else Response.Error(Failure.ErrorWithMessage("food $foodId not found"))
            is Response.Error -> response
        }
    }

    /**
     * The food [foodId] that the user picked in the search (loadFoodCoroutine), read through [fetchFood].
     * Guess: the user's locale and units, the picked [mealItem], the [lastQuery], [userSource] and [inClick]
     * only describe the pick; the food is read as [fetchFood] reads it.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun fetch(
        foodId: String,
        activeCountry: String,
        userLanguage: String,
        databaseCode: String,
        massVolumeUnity: String,
        mealItem: RegularItem,
        lastQuery: String,
        userSource: String,
        inClick: Boolean,
    ): Response<Food> = fetchFood(foodId)

    /** The planner food [objectId] with its nutrients, in the user's language and units. */
    suspend fun fetchPlannerFood(objectId: String): Response<PlannerFood> {
        val user = userLocalSource.loadUser() ?: return Response.Error(Failure.UserSessionsError())
        return when (val response = mealsServices.fetchPlannerFoodWithNutrients(objectId)) {
            is Response.Success -> try {
                if (!response.data.exists()) return Response.Error(Failure.ErrorWithMessage("planner food $objectId not found"))
                val localized = LocalizedPlannerFood.fetchLocalizedPlannerFoodWithDocumentSnapshot(
                    response.data, user.country, user.databaseLanguage, context
                )
                Response.Success(localized.toPlannerFood(user.language, user.preferences!!.metricPreferences.massVolumeUnit))
            } catch (e: Exception) {
                Response.Error(e)
            }
            is Response.Error -> response
        }
    }

    /** The brands whose names match [query] in the user's country. */
    suspend fun fetchBrands(query: String): Response<Any> {
        val user = userLocalSource.loadUser() ?: return Response.Error(Failure.UserSessionsError())
        return algoliaServices.fetchBrands(mapOf("query" to query, "country" to user.country))
    }

    /**
     * The brands whose names match [query] in [formatter]'s country (FetchMealItemsLambda, the database tab's
     * search and country menu), or in the user's own country without a formatter. Guess: the formatter
     * only picks the country.
     */
    suspend fun fetchBrands(query: String, formatter: RecipeNameFormatter?): Response<Any> {
        if (formatter == null) return fetchBrands(query)
        return algoliaServices.fetchBrands(mapOf("query" to query, "country" to formatter.country))
    }

    /** The first page of exercises matching [name], in the user's language and measurement system. */
    suspend fun searchExercise(name: String): Response<Any> {
        val user = userLocalSource.loadUser() ?: return Response.Error(Failure.UserSessionsError())
        val request = ExerciseElasticSearchRequest(
            search = name,
            start_at = 0,
            size = EXERCISE_PAGE_SIZE,
            language = user.language,
            system = user.preferences!!.metricPreferences.massVolumeUnit,
        )
        return algoliaServices.searchExercise(request, elasticVersion(user))
    }

    /**
     * The exercises found for [query] and the query that the search ran for: the first page of
     * [searchExercise], whose answer holds its hits (each an exercise under the names that
     * ExerciseSearchMenu keeps) and its query; results are listed like the popular exercises, for
     * 30 minutes with calories still to be worked out for the user.
     */
    suspend fun searchExercises(query: String): Response<Pair<List<ExerciseSearchMenu>, String>> =
        when (val response = searchExercise(query)) {
            is Response.Success -> try {
                val answer = response.data as Map<*, *>
                val exercises = (answer["hits"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map { hit ->
                    val objectID = hit["objectID"]?.toString() ?: ""
                    val nameES = hit["nameES"]?.toString() ?: ""
                    ExerciseSearchMenu(
                        0, objectID, "", Date(), hit["isStrength"] == true, 0.0, objectID,
                        hit["name"]?.toString() ?: nameES, hit["category"]?.toString() ?: "", 30.0, 0,
                        (hit["met"] as? Number)?.toDouble() ?: 0.0,
                        nameES, hit["nameImperialES"]?.toString() ?: "", hit["nameEN"]?.toString() ?: "",
                        hit["nameImperialEN"]?.toString() ?: "",
                    )
                }
                Response.Success(exercises to (answer["query"]?.toString() ?: query))
            } catch (e: Exception) {
                Response.Error(e)
            }
            is Response.Error -> response
        }

    /**
     * Reports that the food [foodName], stored under [currentBarcode], also carries [newBarcode]:
     * the report goes to the collection of barcodes that users send.
     */
    suspend fun cloneFoodByBarcode(foodName: String, currentBarcode: String, newBarcode: String): Response<Boolean> {
        val user = userLocalSource.loadUser() ?: return Response.Error(Failure.UserSessionsError())
        val report = hashMapOf<String, Serializable>(
            "name" to foodName,
            "barcode" to currentBarcode,
            "newBarcode" to newBarcode,
            "country" to user.country,
            "userID" to user.userID,
        )
        return mealsServices.uploadNewBarcodeToCollection(report)
    }

    /**
     * The foods of the food database that carry [barcode]: the barcode search gives the matching
     * foods' ids (objectID), each read with [fetchFood]; foods that can't be read are left out.
     */
    suspend fun fetchFoodsByBarcode(barcode: String): Response<List<Food>> {
        val user = userLocalSource.loadUser() ?: return Response.Error(Failure.UserSessionsError())
        return when (val response = algoliaServices.fetchElasticBarcode(barcode, elasticVersion(user), user)) {
            is Response.Success -> Response.Success(
                response.data.mapNotNull { hit ->
                    val foodId = (hit as? Map<*, *>)?.get("objectID")?.toString() ?: return@mapNotNull null
                    (fetchFood(foodId) as? Response.Success)?.data
                },
            )
            is Response.Error -> response
        }
    }

    private fun elasticVersion(user: User): ElasticVersion? =
        ElasticVersion.fetchElasticVersionToUse(remoteConfigSource.getElasticVersions(), elasticVersionDisabled, user.country)

    private companion object {
        const val EXERCISE_PAGE_SIZE = 20
    }
}
