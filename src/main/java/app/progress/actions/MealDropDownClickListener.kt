/*
 * Handles a choice from a meal drop-down. It first closes the menu, then sends the meal type's
 * name for the meal's numeric id. Last, when a share view model is present, it posts a MealShare
 * built from the row index and text.
 */
package app.progress.actions

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import app.model.meal.MealShare

/**
 * Passed where a (DropDownItem) -> Unit callback is expected. The clicked item itself is ignored,
 * and every output comes from the constructor values.
 */
class MealDropDownClickListener(
    val onDissmissListener: () -> Unit,
    val meal: Meal,
    val onMealTypeSelected: ((String) -> Unit),
    val composeParams: ComposeParams,
    val index: Int,
    val text: String
) :
    (DropDownItem) -> Unit {

    override fun invoke(dropDownItem: DropDownItem) {
        onDissmissListener.invoke()

        // Update view based on meal type
        when (meal.id) {
            // Maps ids 0 to 4 to type names: for example, id 2 sends "lunch". Any other id sends
            // nothing, but dismissal and the share update still happen.
            0 -> onMealTypeSelected.invoke("breakfast")
            1 -> onMealTypeSelected.invoke("snacks")
            2 -> onMealTypeSelected.invoke("lunch")
            3 -> onMealTypeSelected.invoke("snacks2")
            4 -> onMealTypeSelected.invoke("dinner")
        }

        // Skipped when there is no share view model. Otherwise the row index becomes the MealShare
        // id, so index 3 gives id "3".
        composeParams.shareViewModel?.let { shareViewModel ->
            val mealShare = MealShare(
                id = index.toString(),
                text = text
            )
            shareViewModel.loadingFlow.value = mealShare
        }
    }
}
