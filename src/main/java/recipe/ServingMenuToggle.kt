package recipe

import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

/**
 * The click on the recipe's serving field (ComposableRenderer): opens its serving drop-down, or
 * closes it when open. The call site rebuilds it for each new [recipeState].
 */
class ServingMenuToggle(
    private val recipeState: RecipeUiState,
    private val expandedState: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val expanded = expandedState as MutableState<Boolean>
        expanded.value = !expanded.value
    }
}
