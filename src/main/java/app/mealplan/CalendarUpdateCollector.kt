/*
 * Refreshes a calendar fragment's adapter from flow emissions in one of two modes, chosen by
 * caseIndex. Mode 0 ignores the emitted value and reloads the adapter with the week at
 * weekIndexLazy from the plan data. Any other mode reads the value as a CalendarDataParam. If
 * forceUpdateCurrentDate is set, it first patches and notifies the current record's row, the rows
 * beside it and the previous date's row. It then reloads the week holding the selected date and
 * clears calendarDataParam. Every view model value is cast directly, so a null or wrongly typed
 * planData or currentRecordFlow value throws.
 */
package app.mealplan

import android.util.Log
import app.notifications4.DateUtils
import app.planner.DailyRecordEntry
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.dataclass.CalendarDataParam
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordWeek
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.PlanData
import kotlinx.coroutines.flow.FlowCollector

internal class CalendarUpdateCollector(
    private val owner: CalendarFragment,
    private val caseIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A weekIndexLazy value outside dailyRecordsByWeek throws
                // IndexOutOfBoundsException. No current record is passed.
                owner.adapter?.updateItems((owner.planViewModel.planData.value as PlanData).dailyRecordsByWeek[owner.weekIndexLazy.value as Int].dailyRecordPlanData, null)
            }
            else -> {
                val param = value as CalendarDataParam?
                if (param != null) {
                    // When no date is selected, it falls back to the current record's registration
                    // date.
                    val itemDate = owner.planViewModel.selectedDate?.value
                        ?: (owner.planViewModel.currentRecordFlow.value as DailyRecord).realRegistrationDate

//                    ACTUALIZAR AL CAMBIO DE FECHA
                    if (param.forceUpdateCurrentDate) {

                        // This week lookup only feeds the debug log below. The rows are patched
                        // directly through adapter.items.
                        val weekYearCodeCurrentRecordState = DailyRecordWeek.formatWeekYearCode((owner.planViewModel.currentRecordFlow.value as DailyRecord).realRegistrationDate)
                        val dailyRecordWeek = ((owner.planViewModel.planData.value as PlanData).dailyRecordsByWeek)
                            .find { it.weekYearCode == weekYearCodeCurrentRecordState }?.dailyRecordPlanData
                        val mutableDailyRecordItemsWeek = dailyRecordWeek?.let { ArrayList(it) }
                        val dailyRecordID = (owner.planViewModel.currentRecordFlow.value as DailyRecord).dailyRecordID
                        val valoresDailyRecordIDs = mutableDailyRecordItemsWeek?.map { it.dailyRecord.dailyRecordID }
                        Log.d("CALENDAR_DEBUG", "POSITION FORCING UPDATE  DailyRecordID $dailyRecordID " + "\ndailyRecordWeek $valoresDailyRecordIDs ")

                        // Notificaciones directas
                        owner.adapter?.let { adapter ->
                            val updatedRecord = owner.planViewModel.currentRecordFlow.value as DailyRecord
                            val previousDate = owner.planViewModel.previousDate.value

                            // A failure here, such as an item that is not a DailyRecordEntry, is
                            // printed. Handling then goes on to the week reload.
                            try {

                                // 1. Actualizar el Día Actual
                                val itemIndex = adapter.items.indexOfFirst { (it as DailyRecordEntry).dailyRecord.dailyRecordID == updatedRecord.dailyRecordID }
                                // The result is -1 when the updated record is not among the rows
                                // on screen. In that case no row is patched.
                                if (itemIndex != -1) {
                                    val finalUpdatedEntry = DailyRecordEntry(null,updatedRecord)
                                    adapter.items[itemIndex] = finalUpdatedEntry
                                    // The new entry is passed as the payload, so the row can
                                    // rebind from it.
                                    adapter.notifyItemChanged(itemIndex, finalUpdatedEntry)

                                    // Notificar vecinos
                                    if (itemIndex - 1 >= 0) adapter.notifyItemChanged(itemIndex - 1, adapter.items[itemIndex - 1])
                                    // The bounds checks skip absent neighbours. With three items
                                    // and itemIndex 0, only index 1 is notified; with itemIndex 2,
                                    // only index 1 is notified.
                                    if (itemIndex + 1 <= adapter.items.size - 1) adapter.notifyItemChanged(itemIndex + 1, adapter.items[itemIndex + 1])

                                }

                                // 2. Actualizar el Día Anterior
                                if (previousDate != null) {
                                    // Both dates are truncated to the day, so the time of day is
                                    // ignored. Only the first matching row is refreshed.
                                    val prevIndex = adapter.items.indexOfFirst {
                                        DateUtils.truncateToDay((it as DailyRecordEntry).dailyRecord.realRegistrationDate) == DateUtils.truncateToDay(previousDate)
                                    }
                                    if (prevIndex != -1) {
                                        adapter.notifyItemChanged(prevIndex, adapter.items[prevIndex])
                                    }
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // When no week matches this date's week-year code, the list stays null and the
                    // adapter is emptied below.
                    val weekYearCodeCurrentRecordState = DailyRecordWeek.formatWeekYearCode(itemDate)
                    val dailyRecordWeek = ((owner.planViewModel.planData.value as PlanData).dailyRecordsByWeek)
                        .find { it.weekYearCode == weekYearCodeCurrentRecordState }?.dailyRecordPlanData
                    val mutableDailyRecordItemsWeek = dailyRecordWeek?.let { ArrayList(it) }
                    val valoresDailyRecordIDs = mutableDailyRecordItemsWeek?.map { it.dailyRecord.dailyRecordID }
                    Log.d("CALENDAR_DEBUG", "POSITION UPDATEING INITFRAGMENT \ndailyRecordWeek $valoresDailyRecordIDs ")

                    // An unknown currentDailyrecordId yields null, which is passed on as the
                    // current record.
                    val dailyRecord = (owner.planViewModel.planData.value as PlanData).dailyRecordIDWithDailyRecordHashMap[param.currentDailyrecordId]
                    owner.adapter?.updateItems(mutableDailyRecordItemsWeek ?: emptyList(), dailyRecord?.dailyRecord)
                    // Resetting to null makes the flow's next emission fall through the null
                    // check, so the same param is not applied twice.
                    owner.planViewModel.calendarDataParam.value = null
                }
                Unit
            }
        }
    }
}
