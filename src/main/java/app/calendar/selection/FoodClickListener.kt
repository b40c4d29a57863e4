/*
 * Passes one callback argument on to the favourite toggle or the food menu, depending on the
 * action code fixed at construction; each path does nothing when the view model has no selected
 * food.
 */
package app.calendar.selection

import android.view.View
import androidx.compose.runtime.MutableState
import app.food.FoodViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState

class FoodClickListener(
    private val foodViewModel: FoodViewModel,
    private val uiStateFlow: MutableState<FoodUiState>,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        // Action 0 casts the argument to the checkbox Boolean; any other code treats it as the
        // anchor View and stops if it is null.
        when (action) {
            0 -> {
                val checkbox = p as Boolean
                val food = foodViewModel.selectedFood.value ?: return
                uiStateFlow.value.saveFoodInFavorite(checkbox, food)
            }
            else -> {
                val view = p as View? ?: return
                val food = foodViewModel.selectedFood.value ?: return
                uiStateFlow.value.openFoodMenu(food, view)
            }
        }
    }
}
