package belderia

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

data class SuccessRecipeState(
    val recipe: Recipe,
) : BelderiaState() {
    // The string form uses the state's short name.
    override fun toString(): String = "SuccessRecipe(recipe=$recipe)"
}
