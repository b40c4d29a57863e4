/*
 * Holds what a calendar cell shows for one daily record: its date, its target and consumed
 * calories, and an optional quick record. The hand-written hashCode and toString each carry a
 * sixth fasting entry that is fixed at null.
 */
package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.QuickRecord
import java.util.Date

data class DailyRecordCalendarItem (
    val dailyRecordID: String,
    val registrationDate: Date,
    val targetCalories: Double,
    val consumedCalories: Double,
    val quickRecord: QuickRecord?
) {
    /**
     * Each field is folded in by result * 31 + hash, in constructor order. A null quickRecord adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = dailyRecordID.hashCode()
        result = result * 31 + registrationDate.hashCode()
        result = result * 31 + targetCalories.hashCode()
        result = result * 31 + consumedCalories.hashCode()
        result = result * 31 + (quickRecord?.hashCode() ?: 0)
        // trailing slot for the fasting value, which is always null
        return result * 31
    }

    /**
     * The fields are listed in constructor order, then a fixed fasting=null entry to match the
     * extra slot in hashCode.
     */
    override fun toString(): String =
        "DailyRecordCalendarItem(dailyRecordID=$dailyRecordID, registrationDate=$registrationDate, targetCalories=$targetCalories, consumedCalories=$consumedCalories, quickRecord=$quickRecord, fasting=null)"
}
