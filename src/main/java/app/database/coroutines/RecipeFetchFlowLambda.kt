package app.database.coroutines

import androidx.lifecycle.LiveDataScope
import app.recipes.RecipeAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

/**
 * Fetches/migrates a recipe, hides the progress bar regardless of outcome, and
 * pushes the resolved item (or the original [regularItem] on error) to the LiveData.
 */
internal suspend fun fetchRecipeFlow(
    scope: LiveDataScope<RegularItem>,
    viewModel: DatabaseViewModel,
    regularItem: RegularItem,
    onlyServings: Boolean,
    analytics: RecipeAnalytics,
) {
    // Main details and substitutions are skipped here; only the migration itself, or just servings
    // when onlyServings is set, is requested.
    val result = viewModel.foodNutrientsMigrationUseCase.migrateItem(
        regularItem,
        onlyServings,
        needSubstitutions = false,
        shouldFetchMainDetails = false,
        analytics = analytics,
    )
    // Hidden before emitting so the progress bar clears on both success and error.
    viewModel.progressState.hide() // hide progress bar (everything is done)
    // The LiveData always receives one value, so observers never wait on a failed fetch.
    when (result) {
        is Response.Success -> scope.emit(result.data)
        is Response.Error -> scope.emit(regularItem) // keep the local RegularItem
    }
}
