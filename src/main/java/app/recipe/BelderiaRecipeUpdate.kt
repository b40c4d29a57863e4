package app.recipe

import androidx.lifecycle.viewModelScope
import belderia.BelderiaViewModel
import belderia.updateRecipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import kotlinx.coroutines.launch

/**
 * The photo scan result sheet's "update recipe" (RecipeDescriptionHandler case 5): uploads [result]
 * in the view model's scope through [BelderiaViewModel]'s updateRecipe(recipe, changePicture), whose
 * (id, picture url) pair the sheet observes. Guess: a recipe opened as a food card is the one whose
 * picture is changed.
 */
fun BelderiaViewModel.updateRecipe(result: Recipe, isRecipeFoodCard: Boolean) {
    viewModelScope.launch { updateRecipe(recipe = result, changePicture = isRecipeFoodCard) }
}
