package app.sync3

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.dailyrecord3.DailyRecordRepository
import app.health.settings.NotificationSettingsRepository
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.onboarding.weight.AccountRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.NotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WeightNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ParameterServices
import database.ObvaBexMemberDao
import java.util.Calendar
import java.util.Date
import app.health.settings.notificationSettingsDataStore
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.first

/**
 * Stores the user's notification preferences and sets the alarms that bring each reminder to [Noti]:
 * one broadcast alarm per notification id (the request code, and the "notificationId" extra that
 * NotificationReceiverJob dispatches on): meals 1-5 daily, weight 11-17 and body measures 150-156
 * weekly on their weekdays (index 0 is Monday), water 100 every hoursInterval hours.
 */
class NotificationSchedulerImpl(
    val sessionStore: SessionStore,
    val progressSessionStore: SessionStore,
    val diaryRepository: DailyRecordRepository2,
    val sharedPreferences: AppPreferences,
    val dailyRecordRepository: DailyRecordRepository,
    val shoppingListItemAdapter: ObvaBexMemberDao,
    val fastingDaoRepository: AccountRepository,
    val purchaseRepository: PurchaseRepository,
    val parameterServices: ParameterServices,
    val dailyRecordSyncer: NotificationSettingsRepository,
    val context: Context,
) {

    private val alarmManager: AlarmManager
        get() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /** The stored user's notification preferences; null while no user (or none of them) is stored. */
    private val notificationPreferences: NotificationPreferences?
        get() = sessionStore.loadUser()?.preferences?.notificationPreferences

    /** Stores [notificationPreferences] as the user's; false when no user is stored. */
    fun saveNotificationPreferences(notificationPreferences: NotificationPreferences): Response<Boolean> = try {
        val preferences: Preferences? = sessionStore.loadUser()?.preferences
        if (preferences == null) {
            Response.Success(false)
        } else {
            sessionStore.updatePreferences(preferences.copy(notificationPreferences = notificationPreferences))
            Response.Success(true)
        }
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** Stores the time and state of one meal's reminder and sets (or cancels) its alarm. */
    fun updateMealNotification(mealNotification: MealNotificationModel): Response<Boolean> = try {
        val preferences = notificationPreferences
        preferences?.mealsNotificationPreferences?.mealNotifications
            ?.firstOrNull { it.uid == mealNotification.uid }
            ?.let {
                it.time = mealNotification.time
                it.isEnabled = mealNotification.isEnabled
            }
        val saved = preferences?.let { saveNotificationPreferences(it) }
        scheduleMealReminder(mealNotification)
        saved ?: Response.Success(false)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** Stores the weight reminder's days and time and sets the alarm of each active weekday. */
    fun updateWeightNotification(weightNotificationPreferences: WeightNotificationPreferences): Response<Boolean> = try {
        val saved = notificationPreferences
            ?.let { saveNotificationPreferences(it.copy(weightNotificationPreferences = weightNotificationPreferences)) }
        scheduleWeightNotifications(weightNotificationPreferences)
        saved ?: Response.Success(false)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** Stores the water reminder's state, interval and hours and sets (or cancels) its alarm. */
    fun updateWaterNotification(waterNotificationPreferences: WaterNotificationPreferences): Response<Boolean> = try {
        val saved = notificationPreferences
            ?.let { saveNotificationPreferences(it.copy(waterNotificationPreferences = waterNotificationPreferences)) }
        scheduleWaterNotifications()
        saved ?: Response.Success(false)
    } catch (e: Exception) {
        Response.Error(e)
    }

    fun scheduleBreakfastReminder() = scheduleMealReminder("BREAKFAST")

    fun scheduleMidMorningReminder() = scheduleMealReminder("MIDMORNING")

    fun scheduleLunchReminder() = scheduleMealReminder("LUNCH")

    fun scheduleMidAfternoonReminder() = scheduleMealReminder("MIDAFTERNOON")

    fun scheduleDinnerReminder() = scheduleMealReminder("DINNER")

    /** The meal reminders under the names the diet's use cases call them by. */
    fun scheduleBreakfastNotification() = scheduleBreakfastReminder()
    fun scheduleMidMorningNotification() = scheduleMidMorningReminder()
    fun scheduleLunchNotification() = scheduleLunchReminder()
    fun scheduleMidAfternoonNotification() = scheduleMidAfternoonReminder()
    fun scheduleDinnerNotification() = scheduleDinnerReminder()

    fun scheduleZalreTecMondayNotification() = scheduleBodyMeasuresNotification(0)

    fun scheduleZalreTecTuesdayNotification() = scheduleBodyMeasuresNotification(1)

    fun scheduleZalreTecWednesdayNotification() = scheduleBodyMeasuresNotification(2)

    fun scheduleZalreTecThursdayNotification() = scheduleBodyMeasuresNotification(3)

    fun scheduleZalreTecFridayNotification() = scheduleBodyMeasuresNotification(4)

    fun scheduleZalreTecSaturdayNotification() = scheduleBodyMeasuresNotification(5)

    fun scheduleZalreTecSundayNotification() = scheduleBodyMeasuresNotification(6)

    /**
     * The water reminder (id 100): from the first start-time slot that is not past, every hoursInterval
     * hours; cancelled while the reminder is off.
     */
    fun scheduleWaterNotifications() {
        val water = notificationPreferences?.waterNotificationPreferences
        if (water == null || !water.isEnabled || water.hoursInterval <= 0) {
            cancel(WATER_ID)
            return
        }
        val next = todayAt(water.startTime)
        while (next.timeInMillis < System.currentTimeMillis()) next.add(Calendar.HOUR_OF_DAY, water.hoursInterval)
        setRepeating(WATER_ID, next.timeInMillis, water.hoursInterval * AlarmManager.INTERVAL_HOUR)
    }

    /** Sets every reminder that the stored preferences enable (after sign-in or a restore). */
    fun enableAllNotifications(): Response<Boolean> = try {
        val preferences = notificationPreferences
        if (preferences == null || !preferences.isEnabled) {
            Response.Success(false)
        } else {
            preferences.mealsNotificationPreferences.mealNotifications.forEach { scheduleMealReminder(it) }
            scheduleWeightNotifications(preferences.weightNotificationPreferences)
            preferences.bodyMeasuresNotificationPreferences.activeWeekdays.indices
                .forEach { scheduleBodyMeasuresNotification(it) }
            scheduleWaterNotifications()
            Response.Success(true)
        }
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Cancels every reminder alarm this scheduler sets (meals 1-5, weight 11-17, water 100, body
     * measures 150-156); the stored preferences stay as they are.
     */
    fun cancelAllNotifications() {
        (MEAL_FIRST_ID..MEAL_LAST_ID).forEach { cancel(it) }
        (0..6).forEach {
            cancel(WEIGHT_FIRST_ID + it)
            cancel(BODY_MEASURES_FIRST_ID + it)
        }
        cancel(WATER_ID)
    }

    /**
     * The fasting reminders of the user's current fast window (Fast.currentWindow): 30 minutes before
     * it starts (32) and at its start (33) while start notifications are on, at its end (34) while
     * end notifications are on. Each is cancelled while it is off, past, or fasting is off.
     */
    fun scheduleFastingNotifications() {
        (FAST_BEFORE_START_ID..FAST_END_ID).forEach { cancel(it) }
        val user = sessionStore.loadUser() ?: return
        val fastPreferences = user.preferences?.fastPreferences
        val fastNotifications = notificationPreferences?.fastNotificationPreferences
        if (fastPreferences == null || !fastPreferences.enabled || fastNotifications == null) return
        val (start, end) = Fast.currentWindow(user)
        if (fastNotifications.isStartTimeNotificationEnabled) {
            setOnce(FAST_BEFORE_START_ID, start.time - 30 * 60 * 1000L)
            setOnce(FAST_START_ID, start.time)
        }
        if (fastNotifications.isEndTimeNotificationEnabled) setOnce(FAST_END_ID, end.time)
    }

    private fun setOnce(id: Int, triggerAtMillis: Long) {
        if (triggerAtMillis > System.currentTimeMillis()) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent(id))
        }
    }

    /** The sign-in path's name (PendingMessagesSync) for [enableAllNotifications]. */
    fun setupDefaultNotifications(): Response<Boolean> = enableAllNotifications()

    private fun scheduleMealReminder(uid: String) {
        notificationPreferences?.mealsNotificationPreferences?.mealNotifications
            ?.firstOrNull { it.uid == uid }
            ?.let { scheduleMealReminder(it) }
    }

    private fun scheduleMealReminder(mealNotification: MealNotificationModel) =
        setMealReminderAlarm(context, mealNotification)

    private fun scheduleWeightNotifications(weight: WeightNotificationPreferences) {
        for (day in 0..6) {
            val active = weight.isEnabled && weight.activeWeekdays.getOrNull(day) == 1
            if (active) setWeekly(WEIGHT_FIRST_ID + day, day, weight.time) else cancel(WEIGHT_FIRST_ID + day)
        }
    }

    /** The body-measures reminder of weekday [day] (0 is Monday), when that day is active. */
    private fun scheduleBodyMeasuresNotification(day: Int) {
        val bodyMeasures = notificationPreferences?.bodyMeasuresNotificationPreferences ?: return
        val active = bodyMeasures.isEnabled && bodyMeasures.activeWeekdays.getOrNull(day) == 1
        if (active) setWeekly(BODY_MEASURES_FIRST_ID + day, day, bodyMeasures.time) else cancel(BODY_MEASURES_FIRST_ID + day)
    }

    private fun setWeekly(id: Int, day: Int, time: Date) {
        val next = todayAt(time)
        // Calendar's weeks start on Sunday (1); the preferences' on Monday (0).
        next.set(Calendar.DAY_OF_WEEK, (day + 1) % 7 + 1)
        while (next.timeInMillis < System.currentTimeMillis()) next.add(Calendar.WEEK_OF_YEAR, 1)
        setRepeating(id, next.timeInMillis, AlarmManager.INTERVAL_DAY * 7)
    }

    private fun pendingIntent(id: Int): PendingIntent = reminderIntent(context, id)

    private fun setRepeating(id: Int, triggerAtMillis: Long, intervalMillis: Long) =
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, pendingIntent(id))

    private fun cancel(id: Int) = alarmManager.cancel(pendingIntent(id))

    private companion object {
        const val MEAL_FIRST_ID = 1
        const val MEAL_LAST_ID = 5
        const val WEIGHT_FIRST_ID = 11
        const val WATER_ID = 100
        const val FAST_BEFORE_START_ID = 32
        const val FAST_START_ID = 33
        const val FAST_END_ID = 34
        const val BODY_MEASURES_FIRST_ID = 150
    }

    /**
     * The stored notification preferences in their model form, as the fasting notification
     * settings (SaveFastNotificationPrefs) load, edit and save them.
     */
    val localDataSource: NotificationPreferencesLocalSource
        get() = NotificationPreferencesLocalSource(this)

    /** The stored notification preferences ([localDataSource]), as BodyMeasuresNotificationUseCase reads and saves them. */
    val notificationPreferencesDao: NotificationPreferencesLocalSource
        get() = localDataSource

    /** The stored user and preferences ([localDataSource]), as BodyMeasuresNotificationUseCase reads the user from it. */
    val preferencesDao: NotificationPreferencesLocalSource
        get() = localDataSource

    /** Noti's id of the end-of-day nutrition score reminder (NotificationReceiverJob's NOTIFICATION_END_DAY). */
    private val endDayScoreNotificationId = 56

    /**
     * The end-of-day nutrition score reminder as the notification settings store keeps it
     * ("nutrition_score", [NotificationSettingsRepository]): every day at its scheduled time while it
     * is on, cancelled while it is off or has no time. The notifications screen's sync check
     * (SyncChecker) runs it after the setting is turned on. Guess: the time is stored as "HH:mm".
     */
    suspend fun scheduleEndDayScoreNotification() {
        val settings = context.notificationSettingsDataStore.data.first()
        val enabled = settings[dailyRecordSyncer.NUTRITION_SCORE_ENABLED_KEY] ?: true
        val time = settings[NotificationSettingsRepository.scheduledTimeKey("nutrition_score")]
            ?.let { runCatching { SimpleDateFormat("HH:mm", Locale.US).parse(it) }.getOrNull() }
        if (!enabled || time == null) {
            cancel(endDayScoreNotificationId)
            return
        }
        val next = todayAt(time)
        if (next.timeInMillis < System.currentTimeMillis()) next.add(Calendar.DAY_OF_YEAR, 1)
        setRepeating(endDayScoreNotificationId, next.timeInMillis, AlarmManager.INTERVAL_DAY)
    }
}

/**
 * A meal's reminder every day at its time, as a broadcast alarm to [Noti] under the meal's
 * notification id; cancelled while it is off. reminders.ReminderScheduler sets the same alarms.
 */
internal fun setMealReminderAlarm(context: Context, mealNotification: MealNotificationModel) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = reminderIntent(context, mealNotification.fetchMealNotificationIdByMealUID())
    if (!mealNotification.isEnabled) {
        alarmManager.cancel(intent)
        return
    }
    val next = todayAt(mealNotification.time)
    if (next.timeInMillis < System.currentTimeMillis()) next.add(Calendar.DAY_OF_YEAR, 1)
    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, next.timeInMillis, AlarmManager.INTERVAL_DAY, intent)
}

/** The broadcast to [Noti] for notification [id]: its request code and "notificationId" extra. */
internal fun reminderIntent(context: Context, id: Int): PendingIntent = PendingIntent.getBroadcast(
    context, id, Intent(context, Noti::class.java).putExtra("notificationId", id),
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
)

/** Today at the hour and minute of [time]. */
private fun todayAt(time: Date): Calendar {
    val source = Calendar.getInstance().apply { this.time = time }
    return Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, source.get(Calendar.HOUR_OF_DAY))
        set(Calendar.MINUTE, source.get(Calendar.MINUTE))
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
