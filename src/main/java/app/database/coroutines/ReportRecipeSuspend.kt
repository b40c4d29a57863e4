/*
 * Logs a reportRecipe analytics event, then passes the owner, copied recipe and action unchanged
 * to the recipe repository.
 */
package app.database.coroutines

import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

private suspend fun DatabaseViewModel.sendRecipeReport(
    ownerId: Int?,
    ownerName: String?,
    copiedRecipe: Recipe,
    action: String?
) {
    // The event is logged first, so it is recorded even if reportRecipe then throws.
    AnalyticsLogger.logEvent(feedbackRepository.firebaseAnalyticsManager.firebaseAnalytics, "reportRecipe")
    feedbackRepository.recipeRepository.reportRecipe(ownerId ,ownerName,copiedRecipe,action)
}
