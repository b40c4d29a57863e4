/*
 * Combine transform that reports whether the selected date falls on the registration day of the
 * current daily record. It is false while the record, plan data or loading flag is null, and false
 * while the view model is refreshing.
 */
package app.mealplan

import app.notifications4.truncateToDay
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.PlanData
import java.util.Date
import kotlinx.coroutines.flow.StateFlow

class RegistrationDateMatchPredicate(
    private val dailyRecordFlow: StateFlow<DailyRecord?>,
    private val viewModel: MealPlanBuilderViewModel
) : suspend (DailyRecord?, PlanData?, Boolean?, Date?) -> Boolean {

    override suspend operator fun invoke(
        dailyRecord: DailyRecord?,
        planData: PlanData?,
        isLoading: Boolean?,
        selectedDate: Date?
    ): Boolean {
        if (dailyRecord == null || planData == null || isLoading == null) return false
        val selectedTruncatedDate = selectedDate?.truncateToDay()
        // The date comes from the flow's current value, not from the dailyRecord argument, and a
        // null value there throws. A null selectedDate never equals this date, so it yields false.
        val registrationTruncatedDate = dailyRecordFlow.value!!.realRegistrationDate.truncateToDay()
        return selectedTruncatedDate == registrationTruncatedDate && !viewModel.isRefreshing
    }
}
