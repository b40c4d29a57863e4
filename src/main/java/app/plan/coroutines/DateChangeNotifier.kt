package app.plan.coroutines

import app.notifications4.DateUtils
import java.util.Date

class DateChangeNotifier(private val viewModel: PlanViewModel) {
    // Publishes a recomputed copy of the current goalFilterState date to draftStore
    fun run() {
        // A null goalFilterState publishes null. restarMonthToDate gets a new Date, not the stored
        // one.
        viewModel.draftStore.value = viewModel.goalFilterState.value?.let { DateUtils.restarMonthToDate(Date(it.time)) }
    }
}
