package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * Picks the clock time a fast starts, opened by SetUpFastFragment at the "startHour" and
 * "startMinute" arguments. Guess: it answers like DatePickerFragment, under "ARGS_CALLBACK_PICKER"
 * with "year", a 1-based "month" and "dayOfMonth" of the "startYear"/"startMonth"/"startDay"
 * arguments when given (else today) and the picked "hourOfDay" and "minute".
 */
class DatePickerFragment2 : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        val args = arguments ?: Bundle()
        val hour = args.getInt("startHour", today.get(Calendar.HOUR_OF_DAY))
        val minute = args.getInt("startMinute", today.get(Calendar.MINUTE))
        val year = args.getInt("startYear", today.get(Calendar.YEAR))
        val month = args.getInt("startMonth", today.get(Calendar.MONTH) + 1)
        val day = args.getInt("startDay", today.get(Calendar.DAY_OF_MONTH))
        return TimePickerDialog(requireContext(), { _, pickedHour, pickedMinute ->
            parentFragmentManager.setFragmentResult(
                "ARGS_CALLBACK_PICKER",
                bundleOf("year" to year, "month" to month, "dayOfMonth" to day,
                    "hourOfDay" to pickedHour, "minute" to pickedMinute)
            )
        }, hour, minute, DateFormat.is24HourFormat(requireContext()))
    }
}
