package app.plan.coroutines

import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.launch

/**
 * [reloadPlan] of the reordered [meals] from outside a coroutine, as the plan's drag-to-reorder
 * callbacks (PlanItemTouchCallback) call it: the suspend reload runs in the view model's scope.
 */
fun PlanViewModel.reloadPlan(meals: List<Meal>) {
    viewModelScope.launch { reloadPlan(ArrayList<Any>(meals)) }
}
