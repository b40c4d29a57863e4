package app.notifications

import android.view.View
import app.notifications4.startPayWallFromFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment

/**
 * The click listeners of the planner's notification settings ([NotificationsFragment]); [kind] picks
 * the control: 0 weight time, 1 close, 2 body-measure days, 3 body-measure time, 4 premium mark,
 * 5 weight days, 6-10 the meal times (breakfast, mid-morning, lunch, mid-afternoon, dinner),
 * 11 water start time, 12 water end time, 13 water interval list.
 */
class NotificationClickListener(
    private val fragment: NotificationsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.showTimePicker(fragment.binding.weightTime, "WEIGHT", fragment.getWeightNotificationPreferences2().time)
            1 -> fragment.dismiss()
            2 -> showReminderDays("BODYMEASURES", fragment.getBodyMeasuresPreferences().activeWeekdays, 1)
            3 -> fragment.showTimePicker(fragment.binding.bodyMeasuresTime, "BODYMEASURES", fragment.getBodyMeasuresPreferences().time)
            // Body-measure reminders are a premium feature: the mark opens the paywall.
            4 -> fragment.startPayWallFromFragment(paywallName = "NotificationsFragment")
            5 -> showReminderDays("WEIGHT", fragment.getWeightNotificationPreferences2().activeWeekdays, 0)
            6 -> fragment.getBreakfastNotification()?.let { fragment.showTimePicker(fragment.binding.breakfastTime, it.uid, it.time) }
            7 -> fragment.getMidMorningNotification()?.let { fragment.showTimePicker(fragment.binding.midMorningTime, it.uid, it.time) }
            8 -> fragment.getLunchNotification()?.let { fragment.showTimePicker(fragment.binding.lunchTime, it.uid, it.time) }
            9 -> fragment.getMidAfternoonNotification()?.let { fragment.showTimePicker(fragment.binding.midAfternoonTime, it.uid, it.time) }
            10 -> fragment.getDinnerNotification()?.let { fragment.showTimePicker(fragment.binding.dinnerTime, it.uid, it.time) }
            11 -> fragment.startTimePicker?.show()
            12 -> NotificationsDialogInvoker(fragment, 0).invoke()
            else -> fragment.binding.waterIntervalDropdown.showDropDown()
        }
    }

    /** The weekday picker, preset to [days]; its choice comes back through WeekdaysSelectionHandler [handler]. */
    private fun showReminderDays(tag: String, days: List<Int>, handler: Int) {
        val dialog = ReminderDaysDialogFragment()
        dialog.daysSelected = ArrayList(days)
        dialog.onDaysSelected = WeekdaysSelectionHandler(fragment, handler)
        dialog.show(fragment.parentFragmentManager, tag)
    }
}
