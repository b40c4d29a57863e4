/*
 * Handles a pick in a water reminder hour-interval list for one of two screens, chosen by type. On
 * the first screen, the leading number of the picked label becomes hoursInterval. The 24-hour
 * label hides the end-time views, shows the all-day text and clears the stored end time. Any other
 * label shows those views and, if no end time is stored yet, seeds a 9:00 to 21:00 window. The
 * second screen mirrors this decision on its own binding and notificationPreferences, then
 * refreshes its custom-values indicator.
 */
package app.notifications

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.notifications4.setVisibleOrGone
import app.notifications4.toTitleCase
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment
import water.fragment.WaterSettingsFragment
import java.util.Calendar
import java.util.Locale

class WaterHoursItemClickListener(
    val owner: BaseBottomSheet,
    val type: Int
) : AdapterView.OnItemClickListener {
    /**
     * position indexes the owner's option list, and an index outside it throws before any view
     * changes.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (type) {
            0 -> {

                // Type 0 requires a NotificationsFragment owner; any other BaseBottomSheet makes
                // this cast throw ClassCastException.
                val mNotificationsFragment = owner as NotificationsFragment

                // The whole label text is compared, so the list must use the same "<number>
                // <c_hrs>" form with one space, and only the 24 entry takes the all-day path.
                if (mNotificationsFragment.hoursIntervalOptions[position] == "24 ${mNotificationsFragment.getString(R.string.c_hrs)}") {
                    mNotificationsFragment.binding.waterEndTimeFrame.setVisibleOrGone(false)
                    mNotificationsFragment.binding.waterEndTimeLabel.setVisibleOrGone(false)
                    mNotificationsFragment.binding.waterEndTimeStatus.text = mNotificationsFragment.getString(R.string.all_day).toTitleCase()
                    // Clearing both the calendar and the copy's endTime marks the reminder as all
                    // day. The null endTime is also what makes a later non-24 pick reseed the
                    // defaults.
                    mNotificationsFragment.waterEndCalendar = null

                    mNotificationsFragment.mWaterNotificationCopy.endTime = null
                    // The first space-separated token is the number, e.g. "24 <unit>" yields 24. A
                    // label without a number there throws NumberFormatException.
                    mNotificationsFragment.mWaterNotificationCopy.hoursInterval = mNotificationsFragment.hoursIntervalOptions[position].split(" ")[0].toInt()
                } else {
                    mNotificationsFragment.binding.waterEndTimeFrame.setVisibleOrGone(true)
                    mNotificationsFragment.binding.waterEndTimeLabel.setVisibleOrGone(true)
                    mNotificationsFragment.binding.waterEndTimeStatus.text = mNotificationsFragment.getString(R.string.various)

                    // Same parsing, e.g. "3 <unit>" gives an interval of 3.
                    mNotificationsFragment.mWaterNotificationCopy.hoursInterval = mNotificationsFragment.hoursIntervalOptions[position].split(" ")[0].toInt()

                    // Defaults are written only when no end time is stored. Moving between non-24
                    // intervals keeps the chosen window, while coming from 24 hours resets it to
                    // 9:00–21:00.
                    if (mNotificationsFragment.mWaterNotificationCopy.endTime == null) {
                        // Calendar.getInstance() holds the current date and time, and only the
                        // clock fields are replaced, so this is today at 09:00:00.000.
                        mNotificationsFragment.waterStartCalendar = Calendar.getInstance().apply {
                            set(Calendar.HOUR_OF_DAY, 9) // Hora en formato 24 horas (14 para las 2 PM)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }

                        mNotificationsFragment.waterEndCalendar = Calendar.getInstance().apply {
                            set(Calendar.HOUR_OF_DAY, 21) // Hora en formato 24 horas (14 para las 2 PM)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }

                        Log.d("mCalendarFrom24",mNotificationsFragment.waterStartCalendar!!.time.toString())
                        Log.d("mCalendarUntil24",mNotificationsFragment.waterEndCalendar?.time.toString())

                        // Locale.ROOT keeps the output independent of the device locale, so 9:00
                        // shows as "09:00 AM" and 21:00 as "09:00 PM".
                        val timeFormat = java.text.SimpleDateFormat("hh:mm a", Locale.ROOT)
                        mNotificationsFragment.binding.waterStartTime.text = timeFormat.format(mNotificationsFragment.waterStartCalendar!!.time)
                        mNotificationsFragment.binding.waterEndTime.text = timeFormat.format(mNotificationsFragment.waterEndCalendar!!.time)
                        // The stored Dates come from the same calendars as the labels, so the
                        // shown and saved window agree.
                        mNotificationsFragment.mWaterNotificationCopy.startTime  = mNotificationsFragment.waterStartCalendar!!.time
                        mNotificationsFragment.mWaterNotificationCopy.endTime  = mNotificationsFragment.waterEndCalendar!!.time
                    }
                }
            }
            else -> {
                // Any type other than 0 requires a WaterSettingsFragment owner, and binding!!
                // below throws if the binding is null.
                val mWaterSettingsFragment = owner as WaterSettingsFragment

                if (mWaterSettingsFragment.containerTypes[position] == "24 ${mWaterSettingsFragment.getString(R.string.c_hrs)}") {
                    (mWaterSettingsFragment.binding!!.n as FrameLayout).setVisibleOrGone(false)
                    (mWaterSettingsFragment.binding!!.e as AppCompatTextView).setVisibleOrGone(false)
                    (mWaterSettingsFragment.binding!!.h as AppCompatTextView).text = mWaterSettingsFragment.getString(R.string.all_day).toTitleCase()
                    mWaterSettingsFragment.endTimeCalendar = null

                    // notificationPreferences is nullable; when it is null these safe-call writes
                    // are skipped, while the views and calendar still change.
                    mWaterSettingsFragment.notificationPreferences?.endTime = null
                    mWaterSettingsFragment.notificationPreferences?.hoursInterval = mWaterSettingsFragment.containerTypes[position].split(" ")[0].toInt()
                } else {
                    (mWaterSettingsFragment.binding!!.n as FrameLayout).setVisibleOrGone(true)
                    (mWaterSettingsFragment.binding!!.e as AppCompatTextView).setVisibleOrGone(true)
                    (mWaterSettingsFragment.binding!!.h as AppCompatTextView).text = mWaterSettingsFragment.getString(R.string.various)

                    mWaterSettingsFragment.notificationPreferences?.hoursInterval = mWaterSettingsFragment.containerTypes[position].split(" ")[0].toInt()

                    // A null notificationPreferences also reads as null here, so the calendars and
                    // texts are seeded even when there is nowhere to store them.
                    if (mWaterSettingsFragment.notificationPreferences?.endTime == null) {
                        mWaterSettingsFragment.mCalendarFrom = Calendar.getInstance().apply {
                            set(Calendar.HOUR_OF_DAY, 9) // Hora en formato 24 horas (14 para las 2 PM)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }

                        mWaterSettingsFragment.endTimeCalendar = Calendar.getInstance().apply {
                            set(Calendar.HOUR_OF_DAY, 21) // Hora en formato 24 horas (14 para las 2 PM)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }

                        Log.d("mCalendarFrom24",mWaterSettingsFragment.mCalendarFrom.time.toString())
                        Log.d("mCalendarUntil24",mWaterSettingsFragment.endTimeCalendar?.time.toString())

                        val timeFormat = java.text.SimpleDateFormat("hh:mm a", Locale.ROOT)
                        mWaterSettingsFragment.binding!!.c.text = timeFormat.format(mWaterSettingsFragment.mCalendarFrom.time)
                        mWaterSettingsFragment.binding!!.d.text = timeFormat.format(mWaterSettingsFragment.endTimeCalendar!!.time)
                        mWaterSettingsFragment.notificationPreferences?.startTime  = mWaterSettingsFragment.mCalendarFrom.time
                        mWaterSettingsFragment.notificationPreferences?.endTime  = mWaterSettingsFragment.endTimeCalendar!!.time
                    }
                }

                // Runs after either path, so the indicator sees the new interval and any seeded
                // window.
                mWaterSettingsFragment.updateCustomValuesIndicator()
            }
        }
    }
}
