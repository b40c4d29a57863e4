/*
 * Returns a result for one untyped argument, with the branch fixed by the index given at
 * construction; each branch casts the argument to its own expected type, so a wrong type throws
 * ClassCastException.
 */
package app.progress.widgets

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.foundation.lazy.grid.GridItemSpan
import app.notifications4.capitalize
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeIngredientUiState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import kotlin.text.MatchResult

// Small single-argument callbacks for the progress and recipe screens, selected by index.
class UiStateMapperLambda(private val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> true
        1 -> (p1 as ProgressTrackerWidgetUi).isActive
        // Indexes 2 to 4 all give an item spanning two grid cells.
        2 -> GridItemSpan(2)
        3 -> GridItemSpan(2)
        4 -> GridItemSpan(2)
        // Index 5 casts to String and discards it, so a non-String throws; 6 to 10 ignore the
        // argument.
        5 -> (p1 as String).let { Unit }
        6 -> Unit
        7 -> Unit
        8 -> Unit
        9 -> Unit
        10 -> Unit
        11 -> {
            // Shake keyframes: alternating offsets that settle at zero
            with(p1 as KeyframesSpec.KeyframesSpecConfig<Float>) {
                // Offsets swing ±10 then ±5 before reaching 0 at 350 ms; the last 150 ms runs from
                // that keyframe toward the animation's target.
                durationMillis = 500
                -10f at 50
                10f at 100
                -10f at 150
                10f at 200
                -5f at 250
                5f at 300
                0f at 350
            }
            Unit
        }
        // Match-result branches return the matched text unchanged.
        12 -> (p1 as MatchResult).value
        13 -> capitalize(p1 as String)
        14 -> (p1 as MatchResult).value
        15 -> capitalize(p1 as String)
        // Only the exact word "de" is returned as is; anything else goes through capitalize.
        16 -> p1.takeIf { it == "de" } ?: capitalize(p1 as String)
        17 -> (p1 as MatchResult).value
        18 -> (p1 as MatchResult).value
        19 -> (p1 as MatchResult).value
        20 -> (p1 as MatchResult).value
        21 -> (p1 as MatchResult).value
        // Indexes 22 to 28 call RecipeUiState display helpers; any other index, negatives
        // included, converts a Recipe into its UI state.
        22 -> RecipeUiState.recipeDisplayTitle(p1 as String)
        23 -> RecipeUiState.nutritionDisplayDescription(p1 as String)
        24 -> RecipeUiState.recipeDisplayFavorite(p1 as Boolean)
        25 -> RecipeUiState.recipeDisplayCustom(p1 as Boolean)
        26 -> RecipeUiState.recipeDisplayTime(p1 as String)
        27 -> RecipeUiState.planningDisplayIngredientLine(p1 as RecipeIngredientUiState)
        28 -> RecipeUiState.recipeDisplayIngredientLine(p1 as RecipeIngredientUiState)
        else -> RecipeUiState.recipeUiState(p1 as Recipe)
    }
}
