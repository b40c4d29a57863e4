/*
 * Imports a recipe through the meal repository and turns the result into view-model state. A
 * recipe with foods goes to onRecipeCreatedFromLink; a null recipe, an empty food list or a failed
 * import only calls setQuery with a message resource and sourceUrl. A failure is also sent to
 * analytics and crash reporting.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Imports a recipe from the page of [sourceUrl]; on failure logs the links found in [recipeText].
 */
internal suspend fun importRecipeFromHtml(
    viewModel: DatabaseViewModel,
    sourceUrl: String,
    lang: String,
    user: User,
    recipeText: String,
) {
    when (val result = viewModel.recipeImageUploader.mealRepository.importRecipeFromHtml(html = lang, url = sourceUrl)) {
        is Response.Success -> {
            val recipe = result.data
            // A null recipe gets the same resource as a failed import, while a recipe with no
            // foods gets the unsupported-content resource.
            if (recipe == null) {
                viewModel.setQuery(R.string.text_animated_search, sourceUrl)
            } else if (recipe.foods.isNotEmpty()) {
                viewModel.onRecipeCreatedFromLink(user, recipe, recipeText)
            } else {
                viewModel.setQuery(R.string.text_unsupported_content, sourceUrl)
            }
        }
        is Response.Error -> {
            viewModel.setQuery(R.string.text_animated_search, sourceUrl)
            viewModel.analyticsLogger.logCreateRecipeFromLinkFail(sourceUrl)

            // The trimmed recipe text, not sourceUrl, is what reaches the unsupported-content
            // analytics event.
            val patternRecipeWithoutLink = recipeText.trim()
            // Log up to five links found in the recipe text
            patternRecipeWithoutLink.let { text ->
                viewModel.analyticsLogger.logImportRecipeUnsupportedContent(text)
            }

            viewModel.registerFailureInCrashlytics(
                result.failure, "DatabaseViewModel", "fail importRecipeFromHtml"
            )
        }
    }
}
