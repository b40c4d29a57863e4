package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * One day of the planner's calendar: the day's [dailyRecord] (also read as [record]) and the plan
 * items shown for it, when they were built.
 */
data class DailyRecordEntry(
    val planItems: List<Any>?,
    var dailyRecord: DailyRecord
) {
    val record: DailyRecord
        get() = dailyRecord

    /** [dailyRecord] under the name the plan's streak readers use. */
    val food: DailyRecord
        get() = dailyRecord

    val id: String
        get() = dailyRecord.dailyRecordID

    /** [planItems] under the name PlanDataRepository reads when it keeps a day's items. */
    val entries: List<Any>?
        get() = planItems

    /** A copy holding [record] as the day's record, under the name PlanDataRepository's hydration uses. */
    fun copy(record: DailyRecord): DailyRecordEntry = copy(dailyRecord = record)

    /** [dailyRecord] under the name the plan fragment's streak check (DailyRecordUpdater) reads. */
    val mealType: DailyRecord
        get() = dailyRecord
}
