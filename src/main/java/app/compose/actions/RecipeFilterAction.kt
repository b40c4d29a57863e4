/*
 * Supplies one of five recipe filter sections as a composable lambda, chosen by kind: 0 diet, 1
 * meal type, 2 allergen, 3 cuisine and any other kind the recipe type section. Every section
 * receives the same visibility flag, ComposeParams, current filter set and onChange callback.
 */
package app.compose.actions

import androidx.compose.runtime.Composable
import app.meal.RecipeFilter
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

internal class RecipeFilterAction(val isVisible: Boolean, private val composeParams: ComposeParams, private val recipeFilters: Set<RecipeFilter>, val onChange: (Boolean) -> Unit, unused: Int, private val kind: Int) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        when (kind) {
            0 -> dietFilterSection(isVisible, composeParams, recipeFilters, onChange)
            1 -> mealTypeFilterSection(isVisible, composeParams, recipeFilters, onChange)
            2 -> allergenFilterSection(isVisible, composeParams, recipeFilters, onChange)
            3 -> cuisineFilterSection(isVisible, composeParams, recipeFilters, onChange)
            else -> recipeTypeFilterSection(isVisible, composeParams, recipeFilters, onChange)
        }
    }
}
