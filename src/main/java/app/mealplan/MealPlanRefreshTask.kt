/*
 * Applies a meal edit to a deep copy of the current daily record and shows that copy at once if
 * its day was edited. It then registers the repeating items, refetches the current day remotely
 * and reloads every day from the earliest to the latest edited date. Both mealTypeIds and dates
 * must be non-empty, because first(), min() and max() throw on empty lists. Failures from either
 * remote call are only printed.
 */
package app.mealplan

import kotlinx.coroutines.CoroutineScope
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.dataclass.CalendarDataParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.notifications4.deepCopySerializable
import app.notifications4.endOfDay
import app.notifications4.toStartOfDay
import java.util.Date

class MealPlanRefreshTask(
    private val viewModel: CalendarViewModel,
    private val mealTypeIds: List<Number>,
    private val mealItems: List<MealItem>,
    private val dates: List<Date>,
    private val isFenroMex: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Editing a copy leaves the live record untouched until the copy is assigned below; a null
        // current record throws here.
        val recordCopy = deepCopySerializable(viewModel.currentRecordFlow.value!!)

        // Only the first meal type id is matched; with no matching meal, the copy is still
        // published unchanged.
        val meal = recordCopy.mealIterator().asSequence().firstOrNull {
            it.mealTypeModel.id == mealTypeIds.first().toInt()
        }

        if (meal != null) {
            // With isFenroMex set, the meal's items are replaced instead of appended to.
            if (isFenroMex) {
                meal.clearMealItems()
            }
            meal.addMealItems(mealItems)
        }

        // Show the edited copy right away when the current record is one of the edited dates.
        withContext(Dispatchers.Main) {
            val currentRecordDate = viewModel.currentRecordFlow.value?.realRegistrationDate?.toStartOfDay()
            // Membership uses Date equality, so it matches only when an entry of dates is exactly
            // the same instant as the normalized record date.
            if (currentRecordDate in dates) {
                viewModel.selectedRecordState.value = recordCopy
                viewModel.currentRecord.value = recordCopy
            }
        }

        viewModel.exerciseState.value = mealTypeIds.first().toInt()
        viewModel.notificationHelper.insertRepetitiveRegularItems(mealItems, dates, mealTypeIds, isFenroMex)

        val remoteResponse = viewModel.sessionManager.repository.fetchDailyRecordFor(
            viewModel.currentRecordFlow.value!!.realRegistrationDate,
        )

        when (remoteResponse) {
            is Response.Success -> {
                if (remoteResponse.data == null) return
                if (remoteResponse.data.realRegistrationDate.toStartOfDay() in dates) {
                    viewModel.selectedRecordState.value = remoteResponse.data
                    viewModel.currentRecord.value = remoteResponse.data
                }

                // Example: dates for the 3rd, 5th and 4th reload from the start of the 3rd to the
                // end of the 5th, including every day in between.
                val performedQueue = viewModel.nutritionRepository.loadDailyRecords(
                    dates.min().toStartOfDay(),
                    dates.max().endOfDay(),
                    fromRemote = true,
                    fillEmpty = false,
                )

                when (performedQueue) {
                    is Response.Success -> {
                        // Each reloaded record is saved before pending items are cleared, so a
                        // failed reload leaves the pending items in place.
                        performedQueue.data.forEach { record ->
                            record.mealIterator().forEach { meal ->
                                Log.d(
                                    "RECHANGETRACK",
                                    "Adding ${meal.fetchMealItems().map { it.name }} in ${meal.id}",
                                )
                            }
                            viewModel.saveDailyRecord(record, true)
                        }
                        viewModel.clearPendingItems()
                    }
                    is Response.Error -> performedQueue.failure.printStackTrace()
                }

                // The fetched current day is saved after the range reload, then loading is flagged
                // and the calendar is pointed at its record id.
                viewModel.saveDailyRecord(remoteResponse.data, true)
                viewModel.loadingState.value = true
                viewModel.calendarDataParam.postValue(
                    CalendarDataParam(
                        dailyRecordID = remoteResponse.data!!.dailyRecordID,
                    ),
                )
            }
            is Response.Error -> remoteResponse.failure.printStackTrace()
        }
    }
}
