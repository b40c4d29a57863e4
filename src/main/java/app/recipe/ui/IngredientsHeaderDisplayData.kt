package app.recipe.ui

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import java.io.Serializable

/**
 * The data of the recipe's "Ingredients" header row (IngredientsHeaderItem): the recipe it heads,
 * as RecipeHeaderDisplayData holds it; equality follows the recipe.
 */
data class IngredientsHeaderDisplayData(
    val recipe: Recipe?,
) : Serializable
