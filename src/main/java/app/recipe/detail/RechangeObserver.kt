/*
 * Handles LiveData updates for the recipe detail fragment by mode. Mode 0 expects a nullable User,
 * and any other mode expects a nullable meal-type string that can trigger the saved banner.
 */
package app.recipe.detail

import androidx.lifecycle.Observer
import app.notifications4.showMessageBanner
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class RechangeObserver(
    private val fragment: RecipeDetailFragment,
    private val mode: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> { // Premium toggle
                val isPremiumValue = value as User?
                if (isPremiumValue != null && isPremiumValue.isPremium) {
                    fragment.recipeViewModel::class.java
                }
            }
            else -> { // Rechange inserted
                val mealType = value as String?
                val rechangeSearch = fragment.recipeViewModel.filterOrigin.value
                // The banner appears only when filterOrigin equals this fragment's imageSize,
                // which RechangeActionHandler stores before opening a sheet, and the meal type is
                // non-null.
                if (rechangeSearch != null && rechangeSearch == fragment.imageSize && mealType != null) {
                    println("is rechange inserted")
                    fragment.showMessageBanner(
                        fragment.binding!!.root,
                        fragment.getString(R.string.draleto_me_recipe_saved_message),
                        R.drawable.ic_save_eased_action_snack_bar,
                        false,
                        null,
                        null,
                        80
                    )
                    // postValue clears searchResults asynchronously, so observers see the null on
                    // a later main-thread pass.
                    fragment.recipeViewModel.searchResults.postValue(null)
                }
            }
        }
    }
}
