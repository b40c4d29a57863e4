/*
 * Refreshes meal plan state around the current record's real registration date. It loads the
 * stored record for that date and makes it the selected and current record only if its date lies
 * inside dateRange. It then loads and saves every daily record between the view model's minimum
 * and maximum dates. Last, it saves that record again, sets the loading flag and posts its ID to
 * the calendar.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.dataclass.CalendarDataParam
import app.notifications4.toDate
import java.util.Date

class DailyRecordRangeLoader(
    private val viewModel: MealPlanBuilderViewModel,
    private val dateRange: ClosedRange<Date>,
) {

    suspend fun load() {
        // Throws if currentRecordFlow has no value yet, so a current record must be set before
        // load is called.
        val responseRecords = viewModel.nutritionRepository.localDataSource.getDailyRecordByRealDate(viewModel.currentRecordFlow.value!!.realRegistrationDate)

        when (responseRecords) {
            is Response.Success -> {
                // A successful response with null data does nothing, so neither the loading flag
                // nor the calendar parameter changes.
                responseRecords.data?.let { rec ->
                    val recordDate = rec.realRegistrationDate.toDate()
                    if (recordDate in dateRange) {
                        viewModel.selectedRecord.value = rec
                        viewModel.currentRecord.value = rec
                    }
                    val responseDaily = viewModel.dailyRecordsUseCase.loadDailyRecords(
                        viewModel.minDate(),
                        viewModel.maxDate(), true, false
                    )
                    // If the range load fails, the error is only printed and the steps below still
                    // run.
                    when (responseDaily) {
                        is Response.Success -> {
                            responseDaily.data.forEach {  daily ->
                                viewModel.saveDailyRecord(daily, true)
                            }
                            viewModel.clearPendingItems()
                        }
                        is Response.Error -> responseDaily.failure.printStackTrace()
                    }
                    // Saving rec after the batch means it is written last, even if the batch held
                    // the same day.
                    viewModel.saveDailyRecord(rec, true)
                    viewModel.loadingState.value = true
                    viewModel.calendarDataParam.postValue(CalendarDataParam(responseRecords.data!!.dailyRecordID))

                }
            }
            is Response.Error -> {
                (responseRecords as Response.Error).failure.printStackTrace()
            }

        }
    }
}
