package reminders

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.migrations.AppPreferences
import app.sync3.FeedbackRepository
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2
import app.sync3.setMealReminderAlarm
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.NotificationPreferences
import kotlinx.coroutines.launch

/**
 * Sets the signed-in user's default reminders (the daily meal reminders, ids 1-5) as broadcast
 * alarms to [Noti], with the same request codes and "notificationId" extra that
 * NotificationReceiverJob dispatches on, through the meal alarm that app.sync3.NotificationSchedulerImpl
 * sets too (setMealReminderAlarm), so the two replace rather than duplicate each other's alarms. Noti calls [setupDefaultNotifications] after a
 * reboot; UserDataViewModel reads stored reminder values through [load].
 */
class ReminderScheduler(
    val logRepository: FeedbackRepository,
    val userRepository: UserRepository2,
    val context: Context,
    val sharedPreferences: AppPreferences,
    val purchaseRepository: PurchaseRepository,
) {

    private val alarmManager: AlarmManager
        get() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /** The value stored under [key] in the app preferences, null when none is stored. */
    fun load(key: String): Any? = sharedPreferences.prefs.all[key]

    /** Whether alarms may be set: exact alarms need the user's permission from Android 12 on. */
    fun canSchedule(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()

    /**
     * Sets (or cancels, for meals turned off) each meal reminder of [preferences], by default the
     * stored user's. False when no user is signed in or notifications are off altogether.
     */
    suspend fun setupDefaultNotifications(preferences: NotificationPreferences? = null): Boolean {
        val user = userRepository.getCurrentUser() ?: return false
        val notificationPreferences = preferences ?: user.preferences?.notificationPreferences ?: return false
        if (!notificationPreferences.isEnabled) return false
        notificationPreferences.mealsNotificationPreferences.mealNotifications.forEach { setMealReminderAlarm(context, it) }
        return true
    }

    companion object {
        /**
         * After the notification permission answer: when notifications are [enabled], sets the
         * reminders of [settings] (the stored user's when null) through the menu view model's
         * scheduler, on the fragment's lifecycle. Nothing happens without fragment or view model.
         */
        fun schedule(composeParams: ComposeParams, enabled: Boolean, settings: NotificationPreferences?) {
            if (!enabled) return
            val scheduler = composeParams.menuSharedViewModel?.reminderScheduler ?: return
            val fragment = composeParams.fragment ?: return
            fragment.lifecycleScope.launch { scheduler.setupDefaultNotifications(settings) }
        }
    }
}
