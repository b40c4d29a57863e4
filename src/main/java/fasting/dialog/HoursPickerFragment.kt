package fasting.dialog

import android.os.Bundle
import java.util.Date

/**
 * The fast-length picker that FastTimeDialog's duration label opens: a [TimePickerSheet] opened at
 * the length from the fast's start to its end, answering under "ARGS_RESPONSE_PICKER_HOURS" like
 * the other fast-length pickers (a guess from the caller). The result keys are the ones FastTimeDialog
 * reads; each key's value is its own name, as in FastTimeDialogKeys.
 */
object HoursPickerFragment {

    /** Bundle key of the picked start (millis) that FastTimeDialog reads from the result. */
    const val ARGS_CALLBACK_START_DATE_PICKER = "ARGS_CALLBACK_START_DATE_PICKER"

    /** Bundle key of the picked end (millis) that FastTimeDialog reads from the result. */
    const val ARGS_CALLBACK_END_DATE_PICKER = "ARGS_CALLBACK_END_DATE_PICKER"

    /** The sheet opened at the hours and minutes between [startDate] and [endDate] (none when the end is earlier). */
    fun newInstance(startDate: Date, endDate: Date): TimePickerSheet {
        val totalMinutes = ((endDate.time - startDate.time) / 60_000L).coerceAtLeast(0L)
        return TimePickerSheet().apply {
            arguments = Bundle().apply {
                putInt("ARGS_HOURS", (totalMinutes / 60L).toInt())
                putInt("ARGS_MINUTES", (totalMinutes % 60L).toInt())
            }
        }
    }
}
