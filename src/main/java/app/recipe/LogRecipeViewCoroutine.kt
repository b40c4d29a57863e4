/*
 * Logs a give-feedback tap event with the recipe's name, or an empty name when the recipe is null,
 * plus fragment source and premium flag.
 */
package app.recipe

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

class LogRecipeViewCoroutine(
    private val fragment: RecipeBottomSheetFragment,
    private val recipe: Recipe?,
) {

    suspend operator fun invoke() {
        val draletoAnalyticManager = fragment.draletoAnalyticManager
        val name = recipe?.name ?: ""
        draletoAnalyticManager.logBelderiaTapGiveFeedback(name, fragment.recipeManager.fragmentSource, fragment.mUserViewModel!!.isPremium)
    }
}
