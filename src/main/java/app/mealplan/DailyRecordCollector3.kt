/*
 * Reacts to a newly emitted daily record by refreshing two rows in the planner's adapter: the row
 * of the previously selected record, and the row whose ID matches the new record. It does this
 * only when the week on screen is the current record's week.
 */
package app.mealplan

import app.planner.DailyRecordEntry
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordWeek

internal class DailyRecordCollector3(private val owner: MealPlannerFragment) {
    fun collect(record: DailyRecord?) {
        if (record == null) return

        val planData = owner.planViewModel.planData.value!!
        val weeks = planData.dailyRecordsByWeek
        val weekCode = weeks[owner.weekIndexLazy.value!!].weekYearCode
        val currentWeekCode = DailyRecordWeek.getWeekYearCode(owner.planViewModel.currentRecordFlow.value!!.realRegistrationDate)

        // The shown week and the current record's registration date are compared by week-year
        // code; a mismatch leaves the adapter untouched.
        if (weekCode != currentWeekCode) return

        val adapter = owner.adapter ?: return

        // Rows are matched by record ID. The selection moves to the new record only when the old
        // selection is listed. The payload lets the adapter rebind the row partially.
        val oldPos = adapter.items.indexOfFirst { (it as DailyRecordEntry).dailyRecord.dailyRecordID == (adapter.selectedRecord as DailyRecord).dailyRecordID }
        if (oldPos != -1) {
            adapter.selectedRecord = record
            adapter.notifyItemChanged(oldPos, DailyRecordEntry(null, record))
        }

        // If the old and new records share an ID, the same row is notified twice.
        val newPos = adapter.items.indexOfFirst { (it as DailyRecordEntry).dailyRecord.dailyRecordID == record.dailyRecordID }
        if (newPos != -1) {
            adapter.notifyItemChanged(newPos, DailyRecordEntry(null, record))
        }
    }
}
