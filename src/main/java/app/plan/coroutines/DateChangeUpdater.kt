/*
 * Moves the planner to a new date. It remembers the daily record being left, may rerun repetitive
 * meals, updates the planner selection, publishes the date, and then loads or builds that day's
 * record before collecting the day's planner data. Several checks compare against the old
 * selectedDateFlow value, so they must run before the emit.
 */
package app.plan.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordWeek
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import utils.dateKey
import app.notifications4.deepCopy
import java.util.Date

class DateChangeUpdater(
    private val viewModel: PlanViewModel,
    private val currentDate: Date,
    private val notifyListener: Boolean,
    private val updateSelection: Boolean?
) {
    suspend fun update(scope: CoroutineScope) {
        // Without a User in userState the whole update is skipped, including the date emit.
        val user = viewModel.userState.value as? User ?: return
        val previousDate = deepCopy(viewModel.selectedDateFlow.value)
        // The ID being left comes from the active record, or else a non-blank lastDailyRecordId,
        // or else null.
        val dailyRecordBefore = viewModel.dailyRecordState.value.activeDailyrecord?.dailyRecordID
            ?: viewModel.lastDailyRecordId.takeUnless { it.isBlank() }
        val newDailyRecordId = DailyRecordModel.generateDailyRecordIDModel(currentDate, user.userID)
        if (viewModel.lastDailyRecordId != dailyRecordBefore && dailyRecordBefore != null) {
            viewModel.lastDailyRecordId = dailyRecordBefore
        }

        val previousPrevDate = dateKey(viewModel.selectedDateFlow.value)
        val newPrevDate = dateKey(currentDate)
        // Repetitive meals rerun only when notifyListener is set and either the day key changes or
        // no week has loaded yet.
        if ((previousPrevDate != newPrevDate || viewModel.weekLiveData.value == null) && notifyListener) {
            Log.d("CALENDA_HEADER_PAGE", "DIFFERENT CHANGING PREVIOUS CURRENTDATE ")
            withContext(Dispatchers.Main) {
                RepetitiveMealsUseCase(viewModel, null).run()
            }
        }

        val newWeekId = DailyRecordWeek.generateWeekId(currentDate)
        val previousWeekId = DailyRecordWeek.generateWeekId(viewModel.selectedDateFlow.value)
        // A null updateSelection skips this update, and true acts the same as false.
        // weekIdToSelect is set only when the new date falls in a different week.
        if (updateSelection != null) {
            viewModel.plannerState.update { state ->
                state.copy(
                    weekIdToSelect = if (previousWeekId != newWeekId) newWeekId else null,
                    dailyRecordId = newDailyRecordId
                )
            }
        }

        viewModel.selectedDateFlow.emit(currentDate)
        viewModel.selectedDateLiveData.postValue(currentDate)

        val fetched = when (val response = viewModel.dailyRecordRepository.getDailyRecord(newDailyRecordId)) {
            is Response.Success -> (response.data as? DailyRecord)?.let { deepCopy(it) as DailyRecord }
            is Response.Error -> null
        }

        // A failed fetch, or data that is not a DailyRecord, falls back to a default record for
        // this user and date.
        val dailyRecord = fetched ?: run {
            DailyRecord.createDailyRecordDefault(
               user, currentDate, viewModel.appContext, null
            )
        }

        viewModel.dailyRecordIdTracker.setDailyRecordId(newDailyRecordId)
        viewModel.applyDailyRecord(dailyRecord, false, false)

        // collectLatest cancels the handling of an earlier emission when a newer one arrives, and
        // it suspends for as long as the day flow runs.
        viewModel.plannerRepository.dayFlow(currentDate, user, false, true)
            .collectLatest(DailyRecordNoteContinuation(viewModel, scope, currentDate, dailyRecordBefore, newDailyRecordId))
    }
}
