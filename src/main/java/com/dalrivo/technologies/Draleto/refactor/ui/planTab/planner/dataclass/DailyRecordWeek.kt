package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass

import androidx.annotation.Keep
import app.planner.DailyRecordEntry
import app.planner.DateFormatter
import java.util.Date

@Keep
data class DailyRecordWeek (
    val weekYearCode: String,
    val dailyRecordPlanData: ArrayList<DailyRecordEntry>
) {

    /*sum of the two numbers separated by "_" in the week year code*/
    fun getWeekYearValue(): Int {
        val weekYearEntries = this.weekYearCode.split("_")
        // Expects exactly two integer parts joined by "_", e.g. "12_2023" gives 12 + 2023 = 2035;
        // a missing part throws IndexOutOfBounds and a non-numeric part throws
        // NumberFormatException.
        return weekYearEntries[0].toInt() + weekYearEntries[1].toInt()
    }

    companion object {
        /** The "<week>_<year>" code of the week [date] falls in (DateFormatter.formatWeekYear). */
        fun getWeekYearCode(date: Date): String = DateFormatter.formatWeekYear(date)

        /** The same code under the names the planner's pagers and builders call it by. */
        fun weekYearCodeOf(date: Date): String = getWeekYearCode(date)
        fun formatWeekYearCode(date: Date): String = getWeekYearCode(date)
        fun buildWeekYearCode(date: Date): String = getWeekYearCode(date)
        /** The week's id (its code), as the day change asks the planner to select it. */
        fun generateWeekId(date: Date): String = getWeekYearCode(date)
        /** The code under the name CalendarViewModel and PlanDataLoader group and match records by. */
        fun format(date: Date): String = getWeekYearCode(date)

        /** The code under the name MealPlanBuilderCollector finds a moved day's week by. */
        fun toWeekYearCode(date: Date): String = getWeekYearCode(date)
    }
}
