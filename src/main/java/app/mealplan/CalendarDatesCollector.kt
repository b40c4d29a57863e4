/*
 * Runs as a LiveData builder block for a repeating item. It converts the item's UTC replacement
 * dates to the system zone, generates the repeated items and emits the item. It then fetches
 * today's record and pushes it to the view model's record values if today is a replacement date.
 * Next it loads the whole replacement range from the cloud and saves each record as plan data. It
 * finishes by saving today, setting loadingState and posting today's record ID.
 */
package app.mealplan

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.dataclass.CalendarDataParam
import app.notifications4.DateUtils

class CalendarDatesCollector(private val repetitiveItem: RepetitiveRegularItem, private val viewModel: CalendarViewModel)  {
    suspend
operator fun LiveDataScope<RepetitiveRegularItem>.invoke() {
            // recibimos un RepetitiveItem con las fechas de reemplazo

            val datesToReplaceUTC = repetitiveItem.datesUTC
            // The converted dates feed both the check for today and the bounds of the cloud range.
            val datesToReplace =
                datesToReplaceUTC.map { DateUtils.toSystemZoneFromUtc(it) }


            // Generamos un listRepetitiveItems
            viewModel.resourceProvider.generateRepetitiveItems(repetitiveItem)

            // The item is emitted before any fetch, so observers get it even when a later step
            // returns early.
            emit(repetitiveItem)

            // TODAY

            val today = viewModel.currentRecordFlow.value!!.realRegistrationDate
            // The `!!` throws if currentRecordFlow holds no record yet.
            val todayReponse = viewModel.sessionManager.repository.fetchDailyRecord(today)
            if (todayReponse is Response.Success<*>){
                // Null data ends the block, so no range load, save or calendar post happens.
                val recordResponse = todayReponse.data as DailyRecord?
                if (recordResponse == null) return
                // Membership uses equality, so only a replacement date equal to the record date
                // with its seconds cleared counts.
                val isTodayInReplacementDates = datesToReplace.contains(DateUtils.clearSeconds(recordResponse.realRegistrationDate))
                if (isTodayInReplacementDates ){
                    viewModel.recordLiveData.value = recordResponse // Disparamos live
                    viewModel.currentRecord.value = recordResponse
                }
            } else {
                (todayReponse as Response.Error).failure.printStackTrace()
                return
            }

            // The range runs from the first date to the end of the last date's day, so it covers
            // all dates only if the list is in ascending order. An empty list throws here.
            val initDate = DateUtils.clearSeconds(datesToReplace.first())
            val endDate = DateUtils.endOfDay(datesToReplace.last())
            // Traer de la nube  y guardar de manera local todo lo que viene

            val cloudResult =
                viewModel.nutritionRepository.loadDailyRecords(initDate, endDate, true, false)
            // A cloud failure is only logged. Today is still saved and the calendar parameter is
            // still posted.
            if (cloudResult is Response.Success) {
                val listRecords = cloudResult.data
                listRecords.forEach {
                    viewModel.saveDailyRecord(it  , is_plan = true)
                }
                // Pending items are cleared only after every fetched record has been passed to
                // saveDailyRecord.
                viewModel.clearPendingItems()
            }else {
                (cloudResult as Response.Error).failure.printStackTrace()
            }

            // Reaching this line means the today fetch succeeded with non-null data, so the cast
            // holds.
            val today23 = todayReponse.data as DailyRecord
            //Guardando Today
            viewModel.saveDailyRecord(today23 ,  is_plan = true)

            // Cerramos el loading global
            viewModel.loadingState.value = true
            viewModel.calendarDataParam.postValue(
                CalendarDataParam(today23.dailyRecordID)
            )

        }

}
