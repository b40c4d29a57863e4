package app.recipe.editor

import app.meal.MealTypes
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * Fills the recipe creation state from a recipe: the database tab's link import
 * (DatabaseViewModel.onRecipeCreatedFromLink) sets [CreateRecipeUiState.recipeTags] from it.
 */
object CreateRecipeUiStateMapper {

    /**
     * The meals the recipe is tagged for, in the order the chips show them: each [MealTypes] whose
     * API key the recipe's tags set (RecipeTags.mapApiKeyRecipeTagWithField).
     */
    fun recipeTags(recipe: Recipe): List<MealTypes> {
        val tags = recipe.recipeTags.mapApiKeyRecipeTagWithField()
        return MealTypes.options.filter { tags[it.id] == true }
    }
}
