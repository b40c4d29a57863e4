package fasting.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.dalrivo.technologies.Draleto.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with an hour wheel and a minute wheel (0-59) for a fast's length, opened at the
 * "ARGS_HOURS" and "ARGS_MINUTES" arguments (FastingClickListener2; ManualFastEntryFragment as
 * PeriodTimePicker, both seeded from a duration label). Its confirm button returns the chosen time
 * under "ARGS_RESPONSE_PICKER_HOURS" with the same two keys, and its close button only dismisses
 * (PickerClickListener kinds 0 and 1). A fast can pass a day, so the hour wheel runs to
 * [MAX_HOURS] (or further when the sheet is opened at more).
 */
class TimePickerSheet : BottomSheetDialogFragment() {

    var selectedHours: Int = 0
    var selectedMinutes: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedHours = (arguments?.getInt("ARGS_HOURS", 0) ?: 0).coerceAtLeast(0)
        selectedMinutes = (arguments?.getInt("ARGS_MINUTES", 0) ?: 0).coerceIn(0, 59)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val hours = NumberPicker(context).apply {
            minValue = 0
            maxValue = maxOf(MAX_HOURS, selectedHours)
            value = selectedHours
            setOnValueChangedListener { _, _, newValue -> selectedHours = newValue }
        }
        val minutes = NumberPicker(context).apply {
            minValue = 0
            maxValue = 59
            value = selectedMinutes
            setFormatter { String.format("%02d", it) }
            setOnValueChangedListener { _, _, newValue -> selectedMinutes = newValue }
        }
        val wheels = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(hours)
            addView(minutes)
        }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
            addView(Button(context).apply {
                setText(R.string.general_cancel)
                setOnClickListener(PickerClickListener(this@TimePickerSheet, 1))
            })
            addView(Button(context).apply {
                setText(R.string.accept)
                setOnClickListener(PickerClickListener(this@TimePickerSheet, 0))
            })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(wheels)
            addView(buttons)
        }
    }

    companion object {
        /** The longest fast the hour wheel offers unless opened at more: three days. */
        const val MAX_HOURS = 72
    }
}
