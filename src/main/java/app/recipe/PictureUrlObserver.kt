/*
 * Handles a picture URI for a recipe. It writes the URI's string form into the given recipe, the
 * sheet's recipe item and the recipe held by the current UI state. It then publishes a UI state
 * that shows the image and clears the loading flag. Any kind other than 0 also starts the paywall
 * work.
 */
package app.recipe

import android.net.Uri
import androidx.lifecycle.Observer
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

class PictureUrlObserver(private val recipe: Recipe, private val owner: RecipeDescriptionBottomSheet, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(result: Any?) {
        val b = owner
        when (kind) {
            0 -> {
                // Casting to a nullable Uri lets null reach the check below, where it changes
                // nothing; a value of any other type throws ClassCastException.
                result as Uri?
                if(result != null) {
                    recipe.pictureUrl = result.toString()
                    b.recipeItem.pictureUrl = result.toString()
                    val currentState = b.recipeUiViewModel.uiState.value

                    // The recipe inside the current state is changed directly, before the new
                    // state is published.
                    currentState.recipe?.pictureUrl = recipe.pictureUrl

                    b.recipeUiViewModel.setUiState(b.recipeUiViewModel.uiState.value.copy(displayImage = true, pictureUrl = result.toString(), isLoadingImage = false))

                }

            }

            else -> {
                result as Uri?
                if(result != null) {

                    recipe.pictureUrl = result.toString()
                    b.recipeItem.pictureUrl = result.toString()
                    val currentState = b.recipeUiViewModel.uiState.value

                    currentState.recipe?.pictureUrl = recipe.pictureUrl

                    b.recipeUiViewModel.setUiState(b.recipeUiViewModel.uiState.value.copy(displayImage = true, pictureUrl = result.toString(), isLoadingImage = false))

                    // Only this branch starts the paywall work, and only after every picture field
                    // is set.
                    b.recipeViewModel.launchPaywallWork(recipe)
                }

            }
        }
    }
}
