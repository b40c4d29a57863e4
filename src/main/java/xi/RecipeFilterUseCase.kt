/*
 * Runs a filtered recipe search through the meal repository and logs an analytics code based on
 * the result count. Analytics calls happen only while isConnectedViaKnownTransport is true. Any
 * failure is logged, reported to ErrorReporter under "Recipe Finder" and returned as
 * Response.Error.
 */
package xi

import app.format.SupportHelper
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipeFilterRemoteRequest
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.RecipeFilterResponse
import app.migrations.AppPreferences
import app.sync3.AnalyticsLogger
import app.sync3.FeedbackRepository
import app.sync3.MealRepository

class RecipeFilterUseCase(
    private val recipeRepository: MealRepository,
    private val errorReporter: ErrorReporter,
    private val localStore: AnalyticsLogger,
    feedbackRepository: FeedbackRepository,
    private val draletoUtilsRefactor: SupportHelper,
    sharedPreferencesDraleto: AppPreferences
    ) {
    suspend fun filterRecipes(request: RecipeFilterRemoteRequest): Response<RecipeFilterResponse> {
        return try {

            if (draletoUtilsRefactor.isConnectedViaKnownTransport()) localStore.logRecipeFinder(2)

            // A repository Error is rethrown so that the catch below handles repository and local
            // failures in one place.
            val recipes = when (val response = recipeRepository.searchRecipesWithFilters(request)) {
                is Response.Success -> response.data
                is Response.Error -> throw response.failure
            }

            // The request's filter data is read here but its value is not used.
            request.filterData

            val availableQuantity = recipes.count
            saveAvailableQuantity(availableQuantity)
            Response.Success(recipes)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("recipesFilteredError", e.toString())
            Log.d("recipesFilteredError", e.message.toString())
            // reportError wraps its own Exceptions in a Response, so the caller still receives
            // this search error.
            errorReporter.reportError(e, "Recipe Finder")
            Response.Error(e)
        }
    }

    suspend fun saveAvailableQuantity(availableQuantity:Int){

        // The threshold is exclusive: for example, 9 recipes log 1 and 10 recipes log 0.
        if (availableQuantity <10){

            if (draletoUtilsRefactor.isConnectedViaKnownTransport()) localStore.logRecipeFinder(1)
        System.out.println("--------------SAVING QUNATITY AVAIABLE IN RECIPES  --------------------")

        }else{

            if (draletoUtilsRefactor.isConnectedViaKnownTransport()) localStore.logRecipeFinder(0)

        }
    }
}
