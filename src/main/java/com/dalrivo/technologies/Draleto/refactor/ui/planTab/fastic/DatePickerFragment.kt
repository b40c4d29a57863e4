package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * Picks the day a fast starts. Opens at the "startDay" and 1-based "startMonth" arguments (this
 * year) and answers on the parent manager under "ARGS_CALLBACK_PICKER" with "year", a 1-based
 * "month" and "dayOfMonth", which SetUpFastFragment applies to the fast's start. Guess: the result
 * also carries "hourOfDay" and "minute", from "startHour"/"startMinute" when given, else the current
 * time, since the listener sets the start's clock time from them too.
 */
class DatePickerFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        val day = arguments?.getInt("startDay", today.get(Calendar.DAY_OF_MONTH)) ?: today.get(Calendar.DAY_OF_MONTH)
        val month = arguments?.getInt("startMonth", today.get(Calendar.MONTH) + 1) ?: (today.get(Calendar.MONTH) + 1)
        val hour = arguments?.getInt("startHour", today.get(Calendar.HOUR_OF_DAY)) ?: today.get(Calendar.HOUR_OF_DAY)
        val minute = arguments?.getInt("startMinute", today.get(Calendar.MINUTE)) ?: today.get(Calendar.MINUTE)
        return DatePickerDialog(requireContext(), { _, year, pickedMonth, dayOfMonth ->
            parentFragmentManager.setFragmentResult(
                "ARGS_CALLBACK_PICKER",
                bundleOf("year" to year, "month" to pickedMonth + 1, "dayOfMonth" to dayOfMonth,
                    "hourOfDay" to hour, "minute" to minute)
            )
        }, today.get(Calendar.YEAR), month - 1, day)
    }
}
