package app.ui.picker

import app.helpers.AppHelper
import fasting.dialog.DateTimePickerFragment

/**
 * The date and time picker of a fast's start ([id] 0) or end ([id] 1), opened at [initDate] and
 * [endDate] (millis): [AppHelper.newDateRangeFragment] with [isForRangeDate] as its end-date flag
 * and [isForFast] as its dashboard-editing flag, the fast left finite. Guess from
 * ManualFastEntryFragment, whose start button passes false and end button true.
 */
fun newDateRangeFragment(
    initDate: Long,
    endDate: Long,
    isForRangeDate: Boolean,
    id: Int,
    isForFast: Boolean,
): DateTimePickerFragment = AppHelper.newDateRangeFragment(initDate, endDate, isForRangeDate, id, isForFast, 0x10)
