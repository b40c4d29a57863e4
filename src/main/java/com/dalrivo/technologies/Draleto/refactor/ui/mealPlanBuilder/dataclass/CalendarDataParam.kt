package com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.dataclass

/**
 * Tells the planner's calendar which day to show: the daily record [dailyRecordID] (none: keep the
 * current day), and whether the calendar must move to the current record's week first
 * ([forceUpdateCurrentDate], set when the new day lies in another week).
 */
data class CalendarDataParam(
    val dailyRecordID: String? = null,
    val forceUpdateCurrentDate: Boolean = false,
) {
    val currentDailyrecordId: String? get() = dailyRecordID
}
