/*
 * Successful week-update result carrying the updated daily records and two display flags. Its
 * toString prints under the label "Success", not the class name.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

data class WeekUpdateSuccess(
    val isPerfect: Boolean,
    val dailyRecordWeekUpdated: List<DailyRecord>,
    val showAnimationWeeklyBreakDown: Boolean
) : UpdateResult() {
    override fun toString(): String =
        "Success(isPerfect=$isPerfect, dailyRecordWeekUpdated=$dailyRecordWeekUpdated, showAnimationWeeklyBreakDown=$showAnimationWeeklyBreakDown)"
}
