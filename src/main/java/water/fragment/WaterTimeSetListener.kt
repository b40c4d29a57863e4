package water.fragment
import com.dalrivo.technologies.Draleto.R

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.notifications4.showAlertDialog
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WaterTimeSetListener(val fragment: WaterSettingsFragment,val kind:Int): TimePickerDialog.OnTimeSetListener
{
    // Handles time picker results: kind 0 is the start time and any other kind is the end time.
    // The start must be earlier than the current end time. The end must be later than
    // mCalendarFrom. An accepted time is shown as "hh:mm a" and written with the parsed interval
    // into notificationPreferences. A rejected time raises an alert whose action reopens the end
    // picker.
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        when (kind) {
            0 -> {
                fragment.apply {
                    // Built from today's date with the picked hour and minute, so the check below
                    // compares times of day.
                    val selectedTimeCalendar = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hourOfDay); set(Calendar.MINUTE, minute) }
                    selectedTimeCalendar.set(Calendar.SECOND, 0)
                    // An equal time is rejected too: a start of 09:00 against an end of 09:00
                    // shows the alert. The confirm button runs WaterFragmentAction kind 1, which
                    // reopens the end time picker.
                    if (endTimeCalendar != null && selectedTimeCalendar.timeInMillis >= endTimeCalendar?.timeInMillis!!) showAlertDialog(AlertDialobOject(
                        title = getString(R.string.timeDeparture),
                        message = getString(R.string.timeOutRestriction),
                        confirmText = getString(R.string.intradayMCreateIdeal),
                        cancelable = true,
                        actionButton = WaterFragmentAction(fragment = this@apply, kind = 1)
                    ))
                    else {
                        // The seconds and milliseconds are zeroed here, so the end branch can copy
                        // a clean lower bound from mCalendarFrom.
                        mCalendarFrom = Calendar.getInstance()
                        mCalendarFrom.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        mCalendarFrom.set(Calendar.MINUTE, minute)
                        mCalendarFrom.set(Calendar.SECOND, 0)
                        mCalendarFrom.set(Calendar.MILLISECOND, 0)
                        println(mCalendarFrom.time)
                        binding!!.apply {
                            // Locale.ROOT with a 12-hour pattern formats 14:05 as "02:05 PM".
                            edtStartTime.setText(SimpleDateFormat("hh:mm a", Locale.ROOT).format(
                                mCalendarFrom.time))
                            notificationPreferences?.startTime = mCalendarFrom.time
                            // Takes the number before the first space of the dropdown text, so "3
                            // hours" gives 3. toInt throws if that first word is not a number.
                            notificationPreferences?.hoursInterval = autoCompleteTextViewInterval.text.toString().split(" ").get(0).toInt()
                        }
                        updateCustomValuesIndicator()
                    }
                }
                return
            }

            else -> {
                fragment.apply {
                    // Handle the end time selected
                    val selectedTimeCalendar = Calendar.getInstance()
                        .apply { set(Calendar.HOUR_OF_DAY, hourOfDay); set(Calendar.MINUTE, minute) }
                    selectedTimeCalendar.set(Calendar.MILLISECOND, 0)

                    // Rebuilds the start time on today's date, so both calendars compare by time
                    // of day only.
                    val minTimeCalendar = Calendar.getInstance()
                    minTimeCalendar.set(Calendar.HOUR_OF_DAY, mCalendarFrom.get(Calendar.HOUR_OF_DAY))
                    minTimeCalendar.set(Calendar.MINUTE, mCalendarFrom.get(Calendar.MINUTE))
                    minTimeCalendar.set(Calendar.MILLISECOND, mCalendarFrom.get(Calendar.MILLISECOND))

                    // Strictly later is required: with a start of 08:00, a pick of 08:00 is
                    // rejected and 08:01 is accepted.
                    if (selectedTimeCalendar.timeInMillis > minTimeCalendar.timeInMillis) {
                        endTimeCalendar = Calendar.getInstance()
                        endTimeCalendar?.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        endTimeCalendar?.set(Calendar.MINUTE, minute)
                        endTimeCalendar?.set(Calendar.SECOND, 0)
                        println(endTimeCalendar?.time)
                        binding!!.apply {
                            // The interval is re-read here too, so both branches store the
                            // dropdown value current at save time.
                            notificationPreferences?.endTime = endTimeCalendar?.time
                            notificationPreferences?.hoursInterval = autoCompleteTextViewInterval.text.toString().split(" ").get(0).toInt()
                        }
                        endTimeCalendar?.let {
                            binding!!.edtEndTime.setText(SimpleDateFormat("hh:mm a", Locale.ROOT).format(it.time))
                        }
                        updateCustomValuesIndicator()
                    } else {
                        // Handle the case where end time is not later than start time
                        showAlertDialog(AlertDialobOject(title = getString(R.string.timeDeparture),
                            message = getString(R.string.timeOutRestriction),
                            cancelable = true,
                            onDismiss = WaterFragmentAction(fragment = this@apply, kind = 2)))
                    }
                }
                Unit
            }
        }
    }
}
