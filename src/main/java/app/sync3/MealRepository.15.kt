package app.sync3

import android.net.Uri
import android.util.Log
import app.di.SwitchingProvider
import app.dailyrecord3.UnlockedRecipeLocalDataSource
import app.format.SupportHelper
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.shopping.AnalyticsTracker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ElasticSearchRecipeResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipeFilterRemoteRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipePlannerRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RecipeService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.RecipeElasticV2
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.RecipeFilterResponse

class MealRepository(
    val mealsServices: MealsServices,
    val userSession: SessionStore,
    val elasticConfig: SupportHelper,
    val recipeService: RecipeService,
    val analytics: AnalyticsTracker,
    val appSettings: AppPreferences,
    val cloudFunctionApi: CloudFunctionApi,
    val dataSource: UnlockedRecipeLocalDataSource,
    val userServices2: UserServices,
    val analyticsTracker: SwitchingProvider,
    val draletoAiApi: DraletoAIApi,
): MealsSource {

    override suspend fun loadRecipeImageUrl(loadRequest: String): Response<String> {
        return try {
            when (val response = mealsServices.fetchRecipeImage(loadRequest)) {
                is Response.Success -> Response.Success(response.data.toString())
                is Response.Error -> response
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }


    override suspend fun fetchPlannerRecipeCount(recipeRequest: RecipePlannerRequest): Response<*> {
        return try {
            Log.d("fetchRecipePlannerCount", Gson().toJson(recipeRequest))
            // A missing user makes this throw a NullPointerException, which the catch turns into
            // Response.Error; no request is sent then.
            val user = userSession.loadUser()!!
            // The index version depends on the stored version list, the search config and the
            // user's country, so the same request can hit different versions per country.
            val elasticVersion = ElasticVersion.fetchElasticVersionToUse(
                versions = appSettings.getElasticVersions(),
                elasticSearchVersion = elasticConfig,
                country = user.country)
             // The service result is passed back unchanged; only exceptions are wrapped here.
             recipeService.fetchRecipesPlannerCount(recipeRequest, elasticVersion)

        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    override suspend fun fetchRecipeImageFromElastic(recipeID: String): Response<Uri> {
        return try {
            val user = userSession.loadUser()!!
            val elasticVersion = ElasticVersion.fetchElasticVersionToUse(
                versions = appSettings.getElasticVersions(),
                elasticSearchVersion = elasticConfig,
                country = user.country)

            // An error response leaves no data; parsing it then fails and ends in the catch below.
            val parsedData: HashMap<*,*>? = when (val response = mealsServices.fetchRecipeInElastic(
                recipeId = recipeID,
                elasticVersion = elasticVersion)) {
                is Response.Success -> (response.data) as HashMap<*, *>
                is Response.Error -> null
            }
            // The untyped map is turned back into JSON and parsed into RecipeElasticV2 to get
            // typed fields from the loosely typed response.
            val gson = Gson()
            val jsonString = gson.toJson(parsedData)
            val typeToken = object : TypeToken<RecipeElasticV2>() {}.type
            val recipeElasticV2: RecipeElasticV2 = gson.fromJson(jsonString, typeToken)

            // A recipe with no image or no full-size entry still returns Success, not Error.
            Response.Success(Uri.parse(recipeElasticV2.image?.fullSize ?: ""))
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    override suspend fun searchRecipesWithFilters(
        recipeFilterRemoteRequest: RecipeFilterRemoteRequest
    ): Response<RecipeFilterResponse> {
        return try {
            // As in the other lookups, no loaded user ends in the catch below as Response.Error.
            val user = userSession.loadUser()!!
            val elasticVersion = ElasticVersion.fetchElasticVersionToUse(
                versions = appSettings.getElasticVersions(),
                elasticSearchVersion = elasticConfig,
                country = user.country)

            val response = recipeService.fetchRecipesWithFilters(
                body = recipeFilterRemoteRequest,
                version = elasticVersion
            )
            when(response) {
                is Response.Success -> {
                    val gson = Gson()
                    val data = response.data
                    // The untyped data is serialised and re-parsed so it can be read as
                    // ElasticSearchRecipeResponse.
                    val jsonData = gson.toJson(data)
                    val recipeSearch: ElasticSearchRecipeResponse = gson.fromJson(jsonData, ElasticSearchRecipeResponse::class.java)
                    // Hit order is kept; only the first hit is logged, so logging stays one entry
                    // per search.
                    val hits = recipeSearch.hits.mapIndexed { index, hit ->
                        if(index == 0) {
                            Log.d("JSON_RECIPE_FINDER", gson.toJson(hit).toString())
                        }
                        hit._source.toRecipe()
                    }
                    // The total is read from the response's total field, not from the hit count,
                    // and falls back to 0 when absent.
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


    /**
     * Unlike the other calls this is not suspending and runs on the caller's thread.
     */
    override fun fetchShoppingList(): Response<List<ShoppingListModel>> {
            return try {
                val response = analytics.getAllShoppingListItems()
                    .map{ planItem -> planItem.toShoppingList()}
                Response.Success(response)
            } catch (e: Exception) {
                Response.Error(e)
            }
    }

}
