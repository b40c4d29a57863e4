/*
 * Collects userPrefsFlow and, for each emitted plan, rebuilds the list, calendar and menu, then
 * reapplies the selected date; values that arrive while the fragment is detached or viewless are
 * skipped without stopping collection.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

suspend fun collectPlan(fragment: PlanFragment) {
    fragment.planViewModel.userPrefsFlow.collect { userPlan ->
        if (!fragment.isAdded || fragment.view == null) return@collect
        fragment.configRecyclerView()
        fragment.configCalendar(userPlan)
        fragment.wipeRecyclerViewMenu()
        fragment.onDateSelectedChange(fragment.selectedDatePlan)
    }
}
