package timepicker

import android.app.TimePickerDialog
import android.content.Context
import java.util.Calendar

/**
 * The 12-hour time picker of the water reminders' window (notification settings and water settings):
 * it opens at [hourOfDay]:[minute], or at the current time where the window has no such time yet
 * (-1), and hands the picked time to [listener].
 */
class TimePickerDialog2(
    context: Context,
    listener: TimePickerDialog.OnTimeSetListener?,
    hourOfDay: Int,
    minute: Int
) : TimePickerDialog(
    context,
    listener,
    if (hourOfDay < 0) Calendar.getInstance().get(Calendar.HOUR_OF_DAY) else hourOfDay,
    if (minute < 0) Calendar.getInstance().get(Calendar.MINUTE) else minute,
    false
)
