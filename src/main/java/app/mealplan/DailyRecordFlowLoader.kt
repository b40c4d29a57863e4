/*
 * Loads the daily record for the start date into the calendar view model and publishes it to the
 * progress and calendar or move-item observers. If that record has meals registered inside the
 * view model's date range, it is reloaded in a separate job. Otherwise the selected-day flow is
 * collected into DailyRecordCollector. Cancellation is rethrown so the calling coroutine still
 * stops, and any other exception is printed and swallowed.
 */
package app.mealplan

import android.util.Log
import app.notifications4.DateUtils
import app.plan.coroutines.PlanViewModel
import app.usecase.SelectedDayLambda
import com.facebook.appevents.CollectionConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.dataclass.CalendarDataParam
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

suspend fun CoroutineScope.dailyRecordFlowLoader(
    viewModel: CalendarViewModel, isDiffWeek: Boolean, startDate: Date,
    user: User, mealPlan: PlanViewModel, endDate: Date
) {
    try {
        // The loading lambda runs on the main dispatcher and finishes before planData is read
        // below.
        withContext(Dispatchers.Main, LoadDailyRecordsLambda(viewModel, startDate, mealPlan))
        viewModel.setHasData(true)
        println("IS DIFFWEEK ${isDiffWeek}")
        val id = DailyRecordModel.generateDailyRecordIDModel(startDate, user.userID)

        // This is null when planData, its map or the entry for this ID is missing, and
        // newDailyRecordId is then null too.
        val newDailyRecord = viewModel.planData.value?.dailyRecordIDWithDailyRecordHashMap?.get(id)?.record
        val newDailyRecordId = newDailyRecord?.dailyRecordID
        var mealItems = newDailyRecord?.mealProgress?.meals?.let { m -> CollectionConverter.toArrayList(m).map { it.mealTypeModel.name } }
        Log.d("DAILYRECORD_FLOW", "newDailyRecord ${newDailyRecordId} \nmealItems ${mealItems}")
        viewModel.progressLiveData.postValue(newDailyRecord)
        // For a different week the record is set synchronously on moveItemState; otherwise only
        // its ID is posted, wrapped in CalendarDataParam.
        if(isDiffWeek)viewModel.moveItemState.value = newDailyRecord
        else viewModel.calendarDataParam.postValue(CalendarDataParam(newDailyRecordId!!,isDiffWeek))
        viewModel.loadingState.value = true

        // A record with meals registered inside the visible range is reloaded in its own job
        if (newDailyRecord != null && newDailyRecord.mealProgress.meals.isNotEmpty()) {
            val rangeStart = DateUtils.startOfDay(viewModel.getMinDate()).time
            val rangeEnd = DateUtils.endOfDay(viewModel.getMaxDate()).time
            val registrationTime = newDailyRecord.realRegistrationDate.time
            // The range is inclusive from the start of the min date to the end of the max date, so
            // a registration at 23:00 on the max date still matches.
            if (registrationTime in rangeStart..rangeEnd) {
                viewModel.setHasData(false)
                val loadJob = launch { reloadDailyRecord(viewModel, id) }
                // The job is kept on the view model, and returning here skips the flow collection
                // below.
                viewModel.planJob = loadJob
                return
            }
        }
        // Records with no meals, or registered outside the range, continue to the flow.
        if (newDailyRecord == null) return

        Log.d("DAILYRECORD_FLOW", "dailyRecordFlow ${newDailyRecord.dailyRecordID}")
        val dailyRecordFlow = flow(app.usecase.SelectedDayLambda(startDate, user, viewModel.mealRepository, true, false))
        // collect suspends until the flow completes, and the collector receives this loader's
        // scope.
        dailyRecordFlow.collect(DailyRecordCollector(this@dailyRecordFlowLoader, viewModel, user))
    } catch (e: CancellationException) {
        // The exception is rethrown so the generic catch below does not swallow cancellation.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
