package app.notifications

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.notifications4.showAlertDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The water reminders' window pickers of [fragment]: kind 0 the start time, any other kind the end
 * time. The window is kept on the fragment's water copy (saved when the view is destroyed); a start
 * at or after the end, or an end not after the start, is refused with an alert.
 */
class TimePickedCallback(
    private val fragment: NotificationsFragment,
    private val kind: Int
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val picked = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val format = SimpleDateFormat("hh:mm a", Locale.ROOT)
        if (kind == 0) {
            val end = fragment.waterEndCalendar?.let { onToday(it) }
            if (end != null && picked.timeInMillis >= end.timeInMillis) return refuse()
            fragment.waterStartCalendar = picked
            fragment.mWaterNotificationCopy.startTime = picked.time
            fragment.binding.waterStartTime.text = format.format(picked.time)
        } else {
            val start = fragment.waterStartCalendar?.let { onToday(it) }
            if (start != null && picked.timeInMillis <= start.timeInMillis) return refuse()
            fragment.waterEndCalendar = picked
            fragment.mWaterNotificationCopy.endTime = picked.time
            fragment.binding.waterEndTime.text = format.format(picked.time)
        }
    }

    /** [calendar]'s time of day on today's date, so the two ends compare by time of day. */
    private fun onToday(calendar: Calendar): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY))
        set(Calendar.MINUTE, calendar.get(Calendar.MINUTE))
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun refuse() {
        fragment.showAlertDialog(
            AlertDialobOject(
                title = fragment.getString(R.string.timeDeparture),
                body = fragment.getString(R.string.timeOutRestriction),
                possitiveButtonText = fragment.getString(R.string.intradayMCreateIdeal),
                singleOption = true
            )
        )
    }
}
