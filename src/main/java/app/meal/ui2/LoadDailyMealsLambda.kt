package app.meal.ui2

import androidx.compose.runtime.MutableState
import app.plan.coroutines.PlanViewModel
import app.planner.PlanUIState

/** Loads meals. */
public suspend fun loadDailyMeals(
    host: PlanViewModel,
    data: NavigationEvent,
    state: MutableState<PlanUIState>,
): Any = host.updateDailyMeals((data as SyncStepOwner).data, state.value.currentDate)
