/*
 * Handles clicks in a DateTimePickerFragment. Kind 0 just dismisses. Any other kind builds a
 * Calendar on the day held in selectedMillis, applies the wheel hour, minute and AM/PM, checks the
 * end picker's limits, then sends the result and dismisses.
 */
package fasting.dialog

import android.os.Bundle
import android.util.Log
import android.view.View
import app.notifications4.showAnchoredBanner
import app.ui3.sendFragmentResult
import com.dalrivo.technologies.Draleto.R
import java.util.Calendar
import kotlin.math.abs

class PickerConfirmListener(
    private val fragment: DateTimePickerFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> fragment.dismiss()
            else -> {
                val hours = fragment.selectedHour
                val minutes = fragment.selectedMinute
                val selectedAmPm = fragment.selectedAmPm
                val initTime = fragment.selectedMillis
                val calendar = Calendar.getInstance()
                // The day comes from selectedMillis, which PickerValueListener sets. Its seconds
                // and milliseconds carry through unchanged.
                calendar.timeInMillis = initTime
                // Convert the 12-hour selection to a 24-hour value
                val hour =
                    if (selectedAmPm == "PM" && hours < 12) hours + 12
                    else if (selectedAmPm == "AM" && hours == 12) 0 else hours
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minutes)

                // Only the picker with id 1 is checked against getDate(). A time earlier than that
                // date, or 86,400,000 ms or more after it, shows a banner and returns, leaving the
                // picker open. For example, with getDate() at 20:00, picking 19:00 fails the first
                // check and 20:00 the next day fails the second.
                if (fragment.idLazy.value == 1) {
                    Log.d("calendarResults", calendar.time.toString())
                    val timeDifference: Long =
                        abs(calendar.time.time - fragment.getDate().time)
                    if (calendar.time.time < fragment.getDate().time) {
                        fragment.showAnchoredBanner(
                            container = fragment.binding!!.root,
                            message = fragment.getString(R.string.time_error_case_1),
                        )
                        return
                    }
                    if (timeDifference >= 86_400_000L) { // 24 hours in milliseconds
                        fragment.showAnchoredBanner(
                            container = fragment.binding!!.root,
                            message = fragment.getString(R.string.time_error_case_0),
                        )
                        return
                    }
                }

                val results = "calendarResults ${calendar.time}"
                println(results)
                // The id travels with the date so FastTimeDialog can tell the start from the end.
                val bundle = Bundle().apply {
                    putSerializable("ARGS_CALLBACK_PICKER", calendar.time)
                    putInt("ARGS_ID", fragment.idLazy.value)
                }
                sendFragmentResult(bundle, fragment, "ARGS_CALLBACK_PICKER")
                fragment.dismiss()
            }
        }
    }
}
