/*
 * Coroutine body that marks each meal header and each add-meal-item button row in the plan
 * adapter's current list as highlighted, then notifies the adapter of every changed index so those
 * rows rebind. TutorialCallback launches it in the fragment's lifecycle scope when a continue
 * click is blocked for lack of logged meals.
 */
package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterAddingButtonMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.AddingMealItemButton
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import kotlinx.coroutines.CoroutineScope

class MealHeaderHighlighter(
    private val fragment: CountCaloriesTutorialFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no plan adapter attached, nothing is changed.
        fragment.planAdapter?.let { adapter ->
            val adapterData = adapter.adapterData
            adapterData.currentList.forEachIndexed { index, item ->
                when (item) {
                    is PlanAdapterHeaderMeal -> {
                        // Rows are replaced in place by copies, so the list keeps its length while
                        // it is iterated; for example, a header at index 0 becomes a copy with
                        // highlightString true, and row 0 is notified.
                        adapterData.currentList[index] =
                            item.copy(headerMeal = item.headerMeal.copy(highlightString = true))
                        adapter.notifyItemChanged(index)
                    }
                    is PlanAdapterAddingButtonMealItem -> {
                        adapterData.currentList[index] =
                            item.copy(
                                addingMealItemButton = item.addingMealItemButton.copy(highlightString = true),
                            )
                        adapter.notifyItemChanged(index)
                    }
                    else -> Unit
                }
            }
        }
    }
}
