package app.notifications

import android.app.TimePickerDialog
import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import app.notifications4.formatTime12h
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment
import java.util.Calendar

/**
 * The time picker of one reminder of [fragment] ([NotificationsFragment.showTimePicker]): [schedule]
 * is a meal uid (BREAKFAST, MIDMORNING, LUNCH, MIDAFTERNOON, DINNER), WEIGHT or BODYMEASURES. The
 * picked time is stored through the notifications view model, which moves the reminder's alarm, and
 * shown in [view]. [kind] is the callers' case number (2).
 */
class TimeSetListener(
    private val view: View,
    private val fragment: NotificationsFragment,
    private val schedule: String,
    private val kind: Int
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(picker: TimePicker?, hourOfDay: Int, minute: Int) {
        val time = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
        when (schedule) {
            "WEIGHT" -> {
                val preferences = fragment.getWeightNotificationPreferences2()
                preferences.time = time
                fragment.viewModel.saveWeightPreferences(preferences)
            }
            "BODYMEASURES" -> {
                val preferences = fragment.getBodyMeasuresPreferences()
                preferences.time = time
                fragment.viewModel.saveBodyMeasuresPreferences(preferences)
            }
            else -> {
                val meal = fragment.getNotificationPreferences().mealsNotificationPreferences
                    .mealNotifications.firstOrNull { it.uid == schedule } ?: return
                meal.time = time
                fragment.viewModel.saveMealNotification(meal)
            }
        }
        (view as? TextView)?.text = time.formatTime12h()
    }
}
