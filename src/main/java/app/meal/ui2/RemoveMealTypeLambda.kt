/*
 * Reloads the daily meals for the event's meal on the IO dispatcher. It then removes every meal
 * with the same meal type id from the in-memory list.
 */
package app.meal.ui2

import androidx.compose.runtime.MutableState
import app.plan.coroutines.PlanViewModel
import app.planner.MealWithItems
import app.planner.PlanUIState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Removes a meal type. */
public suspend fun removeMealType(
    host: PlanViewModel,
    action: NavigationEvent,
    state: MutableState<PlanUIState>,
    mealsState: MutableState<List<MealWithItems>>,
) {
    // loadDailyMeals casts action to SyncStepOwner, so any other event type throws here before the
    // list changes.
    withContext(Dispatchers.IO) { loadDailyMeals(host, action, state) }
    val removedId = (action as SyncStepOwner).data.meal.mealTypeModel.id
    mealsState.value = mealsState.value.filter { it.meal.mealTypeModel.id != removedId }
}
