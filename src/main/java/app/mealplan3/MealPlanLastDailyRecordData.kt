/*
 * Holds the saved last daily record: an id, a start and an end instant kept as UTC epoch
 * milliseconds, and a step. getStartDate and getEndDate wrap those instants in a Date and shift
 * them through DateUtils.toSystemZoneFromUtc, and equality compares all four fields.
 */
package app.mealplan3

import app.notifications4.DateUtils
import java.util.Date

data class MealPlanLastDailyRecordData(
    val dailyRecordID: String,
    val startDateUTC: Long,
    val endDateUTC: Long,
    val step: Int
) {

    // The names the saved last-record callers read.
    val dailyRecordId: String get() = dailyRecordID
    val startDateUtc: Long get() = startDateUTC
    val endDateUtc: Long get() = endDateUTC

    fun getStartDate(): Date {
        val utc = Date(startDateUTC)
        return DateUtils.toSystemZoneFromUtc(utc)
    }

    fun getEndDate(): Date {
        val utc = Date(endDateUTC)
        return DateUtils.toSystemZoneFromUtc(utc)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MealPlanLastDailyRecordData) return false
        return dailyRecordID == other.dailyRecordID &&
                startDateUTC == other.startDateUTC &&
                endDateUTC == other.endDateUTC &&
                step == other.step
    }

    /**
     * Folds the four fields together with the usual multiplier of 31, so records that equals
     * treats as the same also hash the same.
     */
    override fun hashCode(): Int {
        var result = dailyRecordID.hashCode()
        result = 31 * result + startDateUTC.hashCode()
        result = 31 * result + endDateUTC.hashCode()
        result = 31 * result + step
        return result
    }
}
