/*
 * Fills itemsState with the records that viewModel.loadRecord returns for the active record's
 * date. If the plan state has no user or no active record, itemsState is left unchanged. For dates
 * before the cutoff, only today's or yesterday's record is loaded; any other gets an empty list.
 */
package app.meal.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.notifications4.addDays
import app.notifications4.clearTime
import app.plan.coroutines.PlanViewModel
import app.planner.PlanUIState
import com.dalrivo.technologies.Draleto.refactor.core.bases.dateFromOffset
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoadDayItemsLambda(
    stateProvider: State<PlanUIState>,
    viewModel: PlanViewModel,
    itemsState: MutableState<List<DailyRecord>>,
) {
    val planState = stateProvider.value
    val user = planState.user ?: return
    val activeDailyRecord = planState.activeDailyrecord ?: return
    val selectedDate = activeDailyRecord.realRegistrationDate
    val todayId =
        com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel.generateDailyRecordIDModel(
            Date(),
            user.userID,
        )
    val yesterdayId =
        com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel.generateDailyRecordIDModel(
            dateFromOffset(-1),
            user.userID,
        )
    // Matching by record ID lets the records for today and yesterday load even though their dates
    // fall before the cutoff below.
    val isCurrentOrYesterday =
        activeDailyRecord.dailyRecordID == todayId || activeDailyRecord.dailyRecordID == yesterdayId

    // Example: a record from three days back matches neither ID and falls before the cutoff, so
    // the list is cleared without a load; a date two days ahead passes the cutoff and loads.
    if (
        !isCurrentOrYesterday &&
        selectedDate.clearTime() < addDays(1, Date()).clearTime()
    ) {
        itemsState.value = emptyList()
        return
    }
    // The load runs on the IO dispatcher, and its result is written back to itemsState once the
    // coroutine resumes.
    itemsState.value =
        withContext(Dispatchers.IO) {
            viewModel.loadRecord(user, selectedDate)
        }
}
