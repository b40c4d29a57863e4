/*
 * Searches recipes for the query in the stored user's database language, times the remote call and
 * sends the parsed recipes into the producer, or an empty list when anything fails. Country,
 * language, link speed, search version and elapsed time gather in one Bundle, which is logged only
 * after a successful parse.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ElasticSearchRecipeResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipeSearchEngineRequest
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.google.gson.Gson
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.net.ConnectivityManager
import java.util.Date
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Searches recipes through the search engine, logs timing data and emits the results (an empty list on failure).
suspend fun FetchRecipesSearchLambda(
    outer: SearchRepository,
    query: String,
    producer: ProducerScope<List<Recipe>>,
) {
        try {
            // If there is no user, no network capabilities or no database language, the code
            // throws here or just below, and the catch turns that into an empty list.
            val user = outer.userLocalSource.getUser()!!

            val connectivityManager = outer.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)!!
            val downloadSpeed = capabilities.linkDownstreamBandwidthKbps
            val databaseLanguage = user.databaseLanguage!!
            val request = RecipeSearchEngineRequest(
                query,
                100,
                databaseLanguage
            )
            
            // Taken before the version lookup and the search call, so both count toward the
            // elapsed time. A start at 1000 ms and a success at 1350 ms store "350".
            val startDate = Date()
            val eventBundle = Bundle().apply {
                putString("country", user.country)
                putString("database_language", user.databaseLanguage.uppercase())
                putDouble("internet_speed", downloadSpeed.toDouble()) // in Kbps
            }

            val elasticVersionUsed = ElasticVersion.fetchElasticVersionToUse(
                outer.remoteConfigSource.getElasticVersions() ?: listOf(),
                outer.elasticVersionDisabled,
                user.country
            )

            val result = outer.recipeService.fetchRecipesSearchEngine(
                request,
                elasticVersionUsed
            )

            // Only the Success branch assigns it. Error returns early, so the mapping below reads
            // it only after a parse.
            lateinit var elasticSearchRecipeResponse: ElasticSearchRecipeResponse
            when (result) {
                is Response.Success -> {
                    val currentDate = Date()

                    val diff = currentDate.time - startDate.time
                    // When no version was chosen, toString on the null-safe chain stores the text
                    // "null".
                    eventBundle.putString("elastic_version", elasticVersionUsed?.databaseID.toString())
                    eventBundle.putString("time_to_display_results", diff.toString())
                    println(eventBundle)
                    val gson = Gson()
                    // Writing data to JSON and reading it back turns it into an
                    // ElasticSearchRecipeResponse, whatever its runtime type.
                    elasticSearchRecipeResponse = gson.fromJson(gson.toJson(result.data), ElasticSearchRecipeResponse::class.java)
                }
                is Response.Error -> {
                    println(result.failure)
                    producer.trySend(listOf())
                    // Holds the channel open until it is closed or cancelled, then returns, so the
                    // closing wait at the end is not reached.
                    producer.awaitClose { producer.close() }
                    return
                }
            }

            val recipes = elasticSearchRecipeResponse.hits.map { hit ->
                val recipe = hit._source.toRecipe()
                // Servings are fetched food by food before each recipe is kept, so every lookup
                // finishes before anything is sent.
                for (food in recipe.foods) {
                    food.fetchListServingFromGeneralSearchForIngridient()
                }
                recipe
            }

            Log.d("LogEvent", "-------- logging recipes_database_time $eventBundle -----------")
            outer.eventTracker.getLogger().logEvent(eventBundle, "recipes_database_time")

            // trySend never suspends. A full or closed channel drops the list without throwing.
            producer.trySend(recipes)
        } catch (e: Exception) {
            println(e)
            producer.trySend(listOf())
        }
        // Keeps the producer alive after its single send until the channel is closed or the
        // collector cancels.
        producer.awaitClose { producer.close() }
}
