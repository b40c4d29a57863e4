package recipe

import androidx.lifecycle.ViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** What a food sheet opened from a recipe's ingredient list asks of that recipe. */
sealed class RecipeIngredientAction

/** The ingredient [food] was edited (quantity or serving): it replaces the one with its uniqueID. */
data class UpdateIngredientAction(val food: Food) : RecipeIngredientAction()

/** The ingredient [food] was removed from the recipe. */
data class DeleteIngredientAction(val food: Food) : RecipeIngredientAction()

/**
 * Shared at activity scope between the recipe screen and the food sheets it opens: a sheet sends
 * its ingredient change with [onAction], the recipe screen collects [actions].
 */
class RecipeActionsViewModel : ViewModel() {
    private val _actions = MutableSharedFlow<RecipeIngredientAction>(extraBufferCapacity = 1)
    val actions: SharedFlow<RecipeIngredientAction> = _actions

    fun onAction(action: RecipeIngredientAction) {
        _actions.tryEmit(action)
    }
}
