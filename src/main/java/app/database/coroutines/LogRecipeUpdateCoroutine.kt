/*
 * Sends an updateRecipe analytics event carrying the recipe's event source, and adds its ID only
 * for recipes that are not Belderia, AI-generated or user-created. Any exception raised while
 * building or logging the event is caught and written to the log, so a failed analytics call never
 * reaches the caller.
 */
package app.database.coroutines

import android.os.Bundle
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

internal suspend fun logRecipeUpdate(viewModel: DatabaseViewModel, recipeId: String, source: String, recipe: Recipe) {
    val analytics = viewModel.analyticsRepository.analytics
    try {
            val bundle = Bundle()
            bundle.putString("source", recipe.fetchRecipeSourceForEvent())
            val isGeneratedOrCreated = recipe.isBelderiaRecipe() || recipe.isGeneratedByAI || recipe.isCreatedByUser

            // The recipe ID is attached only for recipes not made by Belderia, AI or the user.
            if (!isGeneratedOrCreated) {
                bundle.putString("ID", recipeId)
            }
            Log.d("LogEvent", " ======= logging setUpdateRecipe $bundle ==========")
            analytics.eventLogger().logEvent(bundle, "updateRecipe")
        } catch(e: Exception) {
        Log.e("LogEvent", "fail", e)
    }
}
