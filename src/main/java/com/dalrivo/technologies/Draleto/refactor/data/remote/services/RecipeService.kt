/*
 * Sends recipe queries to Firebase callable functions and an HTTP search API, and stores recipe
 * records in two Firestore collections. The planner-count, search and filter methods follow the
 * same path: they copy fields from a request model into a mutable map, add a "version" entry only
 * when an ElasticVersion is given, await the callable, then cast its data to a HashMap. Every
 * public suspend method turns any thrown exception into Response.Error, so callers never receive
 * an exception from this class. The only state is the three injected clients.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.ElascticSearchTestApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ElasticSearchRecipeResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipeFilterRemoteRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipePlannerRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipeSearchEngineRequest
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await

/**
 * Holds no mutable state, so concurrent calls from different coroutines share only the injected
 * clients.
 */
class RecipeService(
    private val firebaseFunctions: FirebaseFunctions,
    private val firestoreInstance: FirebaseFirestore,
    private val elasticSearchTestApi: ElascticSearchTestApi
) {

    /**
     * Only RECIPE_FINDER and the two collection names are used below; the other methods pass
     * literal function names equal to RECIPE_SEARCH and RECIPE_PLANNER_COUNT.
     */
    companion object {
        //firebase functions
        const val RECIPE_SEARCH = "recipeSearch"
        const val RECIPE_PLANNER_COUNT = "recipePlannerCount"
        const val RECIPE_MULTI_PLANNER = "recipeMultiPlanner"
        const val RECIPE_FINDER = "recipeFinder"


        //firestore collections
        const val RECIPES_TESTING = "RecipesTesting"
        const val RECIPE_TIME_OUT = "RecipesTimeout"

    }

    // Maps one type onto another by round-tripping it through JSON
    inline fun <I, reified O> I.convert(): O {
        // A fresh Gson is built on each call; the anonymous TypeToken subclass keeps O's generic
        // arguments, so a target like List<Foo> deserializes as Foo objects rather than maps.
        val json = Gson().toJson(this)
        return Gson().fromJson(json, object : TypeToken<O>() {}.type)
    }

    /**
     * Same round trip as convert, but reuses the caller's Gson so its configuration applies to
     * both directions.
     */
    private inline fun <I, reified O> I.convert(gson: Gson): O {
        val json = gson.toJson(this)
        return gson.fromJson(json, object : TypeToken<O>() {}.type)
    }

    inline fun <reified T> Map<String, Any>.toDataClass(): T {
        return convert()
    }

    suspend fun fetchRecipesPlannerCount(recipePlannerRequest: RecipePlannerRequest, elasticVersion: ElasticVersion?): Response<Int> {
        return try {

            println("-------------- SERVICE fetchRecipesPlannerCount----------------------")

            // Each meal becomes a nested map of min/max pairs, e.g. calories 300..500 becomes
            // {"min":300,"max":500}, giving the callable plain maps instead of model objects.
            val meals = recipePlannerRequest.meals.map { planner ->
                hashMapOf(
                    "meal_tag" to planner.meal_tag,
                    "calories" to hashMapOf("min" to planner.calories.min, "max" to planner.calories.max),
                    "protein" to hashMapOf("min" to planner.protein.min, "max" to planner.protein.max),
                    "carbs" to hashMapOf("min" to planner.carbs.min, "max" to planner.carbs.max),
                    "fat" to hashMapOf("min" to planner.fat.min, "max" to planner.fat.max)
                )
            }

            val recipeRequest = mutableMapOf<String, Any?>(
                "selected_foods" to recipePlannerRequest.selected_foods,
                "size" to recipePlannerRequest.size,
                "country" to recipePlannerRequest.country,
                "start_at" to recipePlannerRequest.start_at,
                "meals" to meals
            )
            // When elasticVersion is null the "version" key is left out entirely rather than sent
            // as null.
            if(elasticVersion!=null){
                recipeRequest["version"]  = elasticVersion.databaseID
            }

            Log.d("dataaaaa", recipeRequest.toString())

            // Uses the same function name as RECIPE_PLANNER_COUNT.
            val respose = firebaseFunctions.getHttpsCallable("recipePlannerCount")
                .call(recipeRequest)
                .await()

            // A null or non-map result makes this cast throw, which the catch below turns into
            // Response.Error.
            val putRandomRecipesConfiguration = respose.data as HashMap<*, *>
            // A missing "count" or one that is not an Int yields Success(0), not an error.
            val count = putRandomRecipesConfiguration["count"] as? Int
            Response.Success(count ?: 0)
        } catch (e: Exception) {
            Log.e("responseException", e.toString())
            Response.Error(e)
        }


    }

    /**
     * Returns the callable's whole map without reading any key from it, so parsing is left to the
     * caller.
     */
    suspend fun fetchRecipesSearchEngine(recipeSearchEngineRequest: RecipeSearchEngineRequest, elasticVersion: ElasticVersion?): Response<HashMap<*, *>> {
        return try {

            println("------------ fetchRecipesSearchEngine --------------------")

            val recipeRequest = mutableMapOf<String, Any?>(
                "search" to recipeSearchEngineRequest.search,
                "size" to recipeSearchEngineRequest.size,
                "language" to recipeSearchEngineRequest.databaseLanguage
            )
            if(elasticVersion!=null){
                recipeRequest["version"]  = elasticVersion.databaseID
            }
            // Uses the same function name as RECIPE_SEARCH.
            val repose = firebaseFunctions.getHttpsCallable("recipeSearch")
                .call(recipeRequest)
                .await()

            val putRandomRecipesConfiguration = repose.data as HashMap<*, *>
            Response.Success(putRandomRecipesConfiguration)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }


    /**
     * Calls the HTTP API directly, with no Firebase callable and no version field.
     */
    suspend fun fetchRecipesSearchEngineTest(recipeSearchEngineRequest: RecipeSearchEngineRequest): Response<ElasticSearchRecipeResponse?> {

        return try {


            println("sendingg $recipeSearchEngineRequest")

            val token = "Bearer YOUR_API_TOKEN"
            val response = elasticSearchTestApi.fetchRecipeSearch(
                body = recipeSearchEngineRequest,
                token = token
            )

            Log.d("responseee", response.raw().toString())

            // For a non-success HTTP status the method still returns Success, carrying null, so
            // callers must treat a null body as a failed request; only network or conversion
            // exceptions produce Response.Error.
            if (response.raw().isSuccessful){
                Response.Success(response.body())
            }
            else{
                // The null-safe chain gives null when there is no error body; use closes the
                // reader after reading, and the text is only logged.
                val lengthBody = response.errorBody()?.byteStream()?.bufferedReader().use { it?.readText() }
                Log.d("ERROR", lengthBody.toString())
                Response.Success(null)


            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }


    /**
     * Copies every filter field as it stands, so null fields go to the callable as explicit nulls.
     */
    suspend fun fetchRecipesWithFilters(recipeFilterRemoteRequest: RecipeFilterRemoteRequest, elasticVersion: ElasticVersion?): Response<HashMap<*, *>> {
        return try {

            println("------------ fetchRecipesWithFilters --------------------")


            val recipeRequest = mutableMapOf<String, Any?>(
                "attributes" to recipeFilterRemoteRequest.attributes,
                "carb_meal_goal" to recipeFilterRemoteRequest.carb_meal_goal,
                "fat_meal_goal" to recipeFilterRemoteRequest.fat_meal_goal,
                "protein_meal_goal" to recipeFilterRemoteRequest.protein_meal_goal,
                "country" to recipeFilterRemoteRequest.country,
                "language" to recipeFilterRemoteRequest.language,
                "flavors" to recipeFilterRemoteRequest.flavors,
                "max_calories" to recipeFilterRemoteRequest.max_calories,
                "max_total_time" to recipeFilterRemoteRequest.max_total_time,
                "meal" to recipeFilterRemoteRequest.meal,
                "min_calories" to recipeFilterRemoteRequest.min_calories,
                "preferences" to recipeFilterRemoteRequest.preferences,
                "sort" to recipeFilterRemoteRequest.sort,
                "special" to recipeFilterRemoteRequest.special,
                "keyword_ids" to recipeFilterRemoteRequest.keyword_ids,
                "tools" to recipeFilterRemoteRequest.tools,
                "start_at" to recipeFilterRemoteRequest.start_at,
                "size" to recipeFilterRemoteRequest.size
            )
            if(elasticVersion!=null){
                recipeRequest["version"]  = elasticVersion.databaseID
            }
            Log.d("requestFiltered", recipeRequest.toString())
            // Unlike the other callables, this one gets a 10-second timeout; exceeding it makes
            // await throw, which returns Response.Error.
            val respose = firebaseFunctions.getHttpsCallable(RECIPE_FINDER)
                .apply { setTimeout(10, TimeUnit.SECONDS) }
                .call(recipeRequest)
                .await()

            Log.d("responseeeeee", respose.data.toString())

            val putRandomRecipesConfiguration = respose.data as HashMap<*, *>
            Response.Success(putRandomRecipesConfiguration)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun saveRecipesTimeout(data: HashMap<String, Serializable>): Response<Boolean> {
        return try {
            firestoreInstance
                .collection(RECIPE_TIME_OUT)
                .document()
                .set(data, SetOptions.merge()).await()
            Response.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            // The explicit return gives the same value the try expression would give.
            return Response.Error(e)
        }
    }

    /**
     * Writes to RECIPES_TESTING the same way saveRecipesTimeout writes to RECIPE_TIME_OUT, but
     * accepts values of any type.
     */
    suspend fun uploadRecipeTesting(data: HashMap<String,Any>): Response<Boolean> {
        return try {
            firestoreInstance
                .collection(RECIPES_TESTING)
                .document()
                .set(data, SetOptions.merge())
                .await()
            // Success(true) is returned only after await completes, meaning Firestore has finished
            // the write.
            Response.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            return Response.Error(e)
        }
    }
}
