/*
 * Imports a recipe from a URL and maps the outcome onto the view model. A recipe with foods goes
 * to onRecipeCreatedFromLink with sourceUrl, while a null recipe or empty food list only calls
 * updateServings with a message resource. A BlockedBySite failure switches the create-recipe state
 * to its blocked-site form without error reporting; any other failure goes to analytics and crash
 * reporting.
 */
package app.database.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Imports a recipe from an arbitrary link.
 */
internal suspend fun importRecipeFromLink(
    viewModel: DatabaseViewModel,
    sourceUrl: String,
    user: User,
) {
    when (val result = viewModel.recipeImageUploader.mealRepository.importRecipeFromUrl(sourceUrl)) {
        is Response.Success -> {
            val recipe = result.data
            when {
                recipe == null -> viewModel.updateServings(R.string.text_animated_search)
                recipe.foods.isNotEmpty() -> viewModel.onRecipeCreatedFromLink(user, recipe, sourceUrl)
                else -> viewModel.updateServings(R.string.text_unsupported_content)
            }
        }
        is com.dalrivo.technologies.Draleto.refactor.core.bases.Response.Error -> {
            when (val f = result.failure) {
                is com.dalrivo.technologies.Draleto.refactor.core.bases.ImportRecipeFailure.BlockedBySite -> {
                    // Show the web view state for a site that blocks the import.
                    val finalUrl = f.postUrl.takeIf { it.isNotBlank() } ?: sourceUrl.trim()
                    // finalUrl prefers the failure's postUrl; a blank postUrl such as "  " falls
                    // back to the trimmed sourceUrl, so " x " becomes "x".
                    Log.d("IMPORT_RECIPE", "BLOCKED_BY_SITE: $finalUrl")
                    viewModel.analyticsLogger.logImportRecipeWebViewOpen()
                    // The copied state clears both loading flags and the reported flag, sets the
                    // blocked flag, and carries finalUrl as message text and lookupUrl's result as
                    // url.
                    viewModel.setUiState(
                        viewModel.createRecipeUiState.value.copyWith(
                            isLoading = false,
                            isBlockedByWebsites = true,
                            nutritionalValuesIsLoading = false,
                            showMessageSearch = R.string.text_animated_search,
                            isReported = false,
                            messageText = finalUrl,
                            url = DatabaseViewModel.lookupUrl(finalUrl)
                        )
                    )
                }
                else -> {
                    // Other failures get the same resource as a null recipe, plus analytics and
                    // crash reporting that the blocked case skips.
                    viewModel.updateServings(R.string.text_animated_search)
                    viewModel.analyticsLogger.logCreateRecipeFromLinkFail(sourceUrl)
                    viewModel.registerFailureInCrashlytics(f, "DatabaseViewModel", "fail importRecipeFromLink")
                }
            }
        }
    }
}
