/*
 * Handles a tap on a recipe image: it sets the screen state to show the image full screen, then
 * calls that state's full-screen action with the image URL and the tapped ImageView. Each listener
 * holds the RecipeUiState snapshot it was built with, so every click copies from that same
 * snapshot, not from the view model's current state.
 */
package app.calorie.macros

import android.view.View
import android.widget.ImageView
import app.recipe.RecipeDescriptionViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

class ImageClickListener(
    private val recipeDetailViewModel: RecipeDescriptionViewModel,
    private val uiState: RecipeUiState,
    private val imageUrl: String,
    private val imageView: ImageView,
    private val clickType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // All four branches, including else for any clickType above 2, run the same two steps, so
        // clickType does not change the result.
        when (clickType) {
            0 -> {
                val uiState = this.uiState
                val imageUrl = this.imageUrl
                val imageView = this.imageView
                // The flag reaches the view model before the action runs, and the action is read
                // from the original snapshot rather than the copy.
                recipeDetailViewModel.setUiState(
                    uiState.copy(showImageFullScreen = true)
                )
                uiState.actionShowImageFullScreen.invoke(imageUrl, imageView)
            }
            1 -> {
                val uiState = this.uiState
                val imageUrl = this.imageUrl
                val imageView = this.imageView
                recipeDetailViewModel.setUiState(
                    uiState.copy(showImageFullScreen = true)
                )
                uiState.actionShowImageFullScreen.invoke(imageUrl, imageView)
            }
            2 -> {
                val uiState = this.uiState
                val imageUrl = this.imageUrl
                val imageView = this.imageView
                recipeDetailViewModel.setUiState(
                    uiState.copy(showImageFullScreen = true)
                )
                uiState.actionShowImageFullScreen.invoke(imageUrl, imageView)
            }
            else -> {
                val uiState = this.uiState
                val imageUrl = this.imageUrl
                val imageView = this.imageView
                recipeDetailViewModel.setUiState(
                    uiState.copy(showImageFullScreen = true)
                )
                uiState.actionShowImageFullScreen.invoke(imageUrl, imageView)
            }
        }
    }
}
