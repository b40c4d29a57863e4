package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast

/**
 * The plan's loaded days as one immutable value, held by [PlanUIState]: the fastings, each day's
 * [DailyRecordEntry] by record id, the record ids of each formatted date, and the user.
 */
data class PlanData2(
    val fastings: List<Fast> = emptyList(),
    val dailyRecords: Map<String, DailyRecordEntry> = emptyMap(),
    val dailyRecordIdsByDate: Map<String, List<String>> = emptyMap(),
    val user: User? = null,
) {
    /** [dailyRecords], under the names the plan's readers use. */
    val map: Map<String, DailyRecordEntry> get() = dailyRecords
    val dataMap: Map<String, DailyRecordEntry> get() = dailyRecords
    val entriesMap: Map<String, DailyRecordEntry> get() = dailyRecords
    val dailyPlans: Map<String, DailyRecordEntry> get() = dailyRecords

    fun dailyRecordMap(): Map<String, DailyRecordEntry> = dailyRecords

    /** [dailyRecords] under the names the streak and plan actions read (each entry's day is its `food`). */
    val foodEntries: Map<String, DailyRecordEntry> get() = dailyRecords
    fun buildDatesAndRecordsMap(): Map<String, DailyRecordEntry> = dailyRecords
    fun daysMap(): Map<String, DailyRecordEntry> = dailyRecords
}
