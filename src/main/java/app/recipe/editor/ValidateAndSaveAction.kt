/*
 * Checks the recipe form in a fixed order: name, then meal tags, then ingredients. It stops at the
 * first check that fails. Each failure launches a coroutine that scrolls the list to the matching
 * card, using that card's measured height, and turns on the card's highlight. The tag and
 * ingredient failures also show a negative snackbar. When all three checks pass, the state is
 * marked as saving and one of two callbacks runs, depending on the edit flag.
 */
package app.recipe.editor

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.R
import app.format.SnackbarType
import app.format.ToastController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableIntState

class ValidateAndSaveAction(
    private val state: CreateRecipeUiState,
    private val coroutineScope: CoroutineScope,
    private val snackbarState: ToastController,
    private val context: Context,
    private val onStateUpdate: (CreateRecipeUiState) -> Unit,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
    private val lazyListState: LazyListState,
    private val generalCardHeight: MutableIntState,
    private val showGeneralHighlight: MutableState<Boolean>,
    private val mealCardHeight: MutableIntState,
    private val showHighlightMeal: MutableState<Boolean>,
    private val ingredientCardHeight: MutableIntState,
    private val showHighlightIngredients: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // An empty name only scrolls and highlights, with no snackbar. A name made only of spaces
        // passes this check, because isEmpty does not trim.
        if (state.recipeName.isEmpty()) {
            coroutineScope.launch(block = ScrollToGeneralCard(lazyListState, generalCardHeight, showGeneralHighlight, null))
        } else {
            if (state.selectedTags.isEmpty()) {
                val msg = context.getString(R.string.please_select_at_least_one_meal_type)
                snackbarState.show(msg, SnackbarType.NEGATIVE)
                coroutineScope.launch(block = ScrollToMealCard(lazyListState, mealCardHeight, showHighlightMeal, null))
            } else {
                val ingredients = state.ingredients
                if (ingredients.isEmpty()) {
                    val msg = context.getString(R.string.please_add_at_least_one_ingredient)
                    snackbarState.show(msg, SnackbarType.NEGATIVE)
                    coroutineScope.launch(block = ScrollToIngredientCard(lazyListState, ingredientCardHeight, showHighlightIngredients, null))
                } else {
                    // The updated copy goes out through onStateUpdate, while this action's own
                    // state stays the same snapshot. Invoking the action again therefore
                    // re-validates the old values.
                    onStateUpdate(state.copy(isSaving = true, isSaveAttempted = true))
                    val isEdit = state.isEdit
                    // Editing calls onSuccess and creating calls onFailure. In both cases isSaving
                    // and isSaveAttempted are already set.
                    if (isEdit) {
                        onSuccess()
                    } else {
                        onFailure()
                    }
                }
            }
        }
    }
}
