package belderia

import android.graphics.Bitmap

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

data class SuccessCreateRecipeState(
    val recipe: Recipe?,
    val bitmap: Bitmap?,
) : BelderiaState() {
    // The string form uses the state's short name.
    override fun toString(): String = "SucessCreateRecipe(recipe=$recipe, bitmap=$bitmap)"
}
