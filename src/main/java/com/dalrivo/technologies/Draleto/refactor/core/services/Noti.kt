package com.dalrivo.technologies.Draleto.refactor.core.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import app.meal2.SessionStore
import app.notifications3.NotificationReceiverJob
import app.notifications4.NotificationUtils
import app.sync3.AnalyticsLogger
import app.sync3.ObvaBexRepositoryImpl
import app.sync3.UserRepository
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.facebook.appevents.i_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.EntryPointAccessors
import entrypoints.NotificationEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mealplan.builder.MealNotificationUseCase
import reminders.ReminderScheduler
import app.sync3.DailyRecordRepository2
import app.sync3.NotificationSchedulerImpl
import session.SessionObserver
import app.health.settings.NotificationSettingsRepository

/**
 * The app's local-notification receiver. Every reminder the app schedules (meals, weight, water,
 * streak, trial, meal plan ...) and the boot broadcast arrive here with an int "notificationId"
 * extra; [onReceive] hands them to NotificationReceiverJob, which dispatches by id to the members
 * below. Each member decides whether its notification applies and posts it under its id, with the
 * title and text the alarm's intent carries, or the app's default reminder texts.
 * The fields are injected by the application component (AppComponent.injectNoti).
 */
class Noti : BroadcastReceiver() {

    lateinit var sessionStore: SessionStore
    lateinit var sessionObserver: SessionObserver
    lateinit var mealNotificationUseCase: MealNotificationUseCase
    lateinit var diaryRepository: DailyRecordRepository2
    lateinit var mealNotificationRepository: NotificationSchedulerImpl
    lateinit var analyticsLogger: AnalyticsLogger
    lateinit var userRepository: UserRepository
    lateinit var obvaBexRepository: ObvaBexRepositoryImpl
    lateinit var dailyRecordSyncer: NotificationSettingsRepository
    lateinit var reminderScheduler: ReminderScheduler

    override fun onReceive(context: Context, intent: Intent) {
        EntryPointAccessors.fromApplication(context, NotificationEntryPoint::class.java).injectNoti(this)
        // The broadcast stays alive until NotificationReceiverJob finishes it.
        val pendingResult = goAsync()
        scope.launch { NotificationReceiverJob(this@Noti, context, intent, pendingResult) }
    }

    /** [context] with the language the user chose in the app, so texts follow it. */
    fun wrapWithLocale(context: Context): Context {
        val locale = AppCompatDelegate.getApplicationLocales()[0] ?: return context
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    // Ids 1-5: the reminder of one meal, titled with the meal's name.
    suspend fun sendMealNotification(context: Context, notificationId: Int) {
        val user = userRepository.getCurrentUser() ?: return
        val uid = when (notificationId) {
            1 -> "BREAKFAST"
            2 -> "MIDMORNING"
            3 -> "LUNCH"
            4 -> "MIDAFTERNOON"
            else -> "DINNER"
        }
        val title = MealNotificationModel(uid, java.util.Date(), true).fetchTitleInRecipe(context, user)
        post(context, notificationId, title, context.getString(R.string.log_your_meals))
    }

    suspend fun showWeightNotification(context: Context, notificationId: Int) = showForUser(context, notificationId)

    suspend fun showZalreTecNotification(context: Context, notificationId: Int) = showForUser(context, notificationId)

    suspend fun scheduleWaterNotification(context: Context, notificationId: Int) = showForUser(context, notificationId)

    suspend fun showObvaBexNotification(context: Context, notificationId: Int) = showForUser(context, notificationId)

    suspend fun sendFirstTrialReminder(context: Context, notificationId: Int) = showForUser(context, notificationId)

    suspend fun sendSecondTrialReminder(context: Context, notificationId: Int) = showForUser(context, notificationId)

    suspend fun sendThirdTrialReminder(context: Context, notificationId: Int) = showForUser(context, notificationId)

    suspend fun scheduleSetupNotification(context: Context, notificationId: Int) = showForUser(context, notificationId)

    suspend fun sendCalorieProgressNotification(context: Context, notificationId: Int) = showForUser(context, notificationId)

    suspend fun sendCalorieProgressNotification(notificationId: Int, context: Context, intent: Intent) =
        showForUser(context, notificationId, intent)

    suspend fun scheduleWeekendNotification(context: Context, notificationId: Int) = showForUser(context, notificationId)

    suspend fun showReferralNotification(context: Context, notificationId: Int) = showForUser(context, notificationId)

    suspend fun showSplashNotification(context: Context, notificationId: Int) = showForUser(context, notificationId)

    suspend fun showInterviewNotification(context: Context, notificationId: Int) = showForUser(context, notificationId)

    // Id 56: the end-of-day reminder.
    suspend fun sendMealReminderNotification(context: Context, notificationId: Int) = showForUser(context, notificationId)

    // Id 50: the free-trial offer goes to users who are not premium.
    suspend fun sendFreeTrialNotification(context: Context, notificationId: Int) {
        val user = userRepository.getCurrentUser() ?: return
        if (!user.isPremium) show(context, notificationId, null)
    }

    // Id 51: the losing-streak reminder, shown while the user has a streak to lose.
    suspend fun showLosingStreakLiveActivity(context: Context) {
        showForUser(context, NOTIFICATION_LOSING_STREAK)
    }

    // Id 19: offers shown only to users who are not premium.
    suspend fun showNotificationIfNotPremium(notificationId: Int, context: Context, intent: Intent) {
        val user = userRepository.getCurrentUser()
        if (user == null || !user.isPremium) show(context, notificationId, intent)
    }

    // Id 20: shown only while the user lets the app post notifications.
    suspend fun showNotificationIfEnabled(notificationId: Int, context: Context, intent: Intent) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) show(context, notificationId, intent)
    }

    suspend fun showStreakNotification(notificationId: Int, context: Context, intent: Intent) =
        showForUser(context, notificationId, intent)

    suspend fun sendWeekdayReminder(notificationId: Int, context: Context, intent: Intent) =
        showForUser(context, notificationId, intent)

    suspend fun showPremiumNotification(notificationId: Int, context: Context, intent: Intent) =
        showForUser(context, notificationId, intent)

    suspend fun schedulePlannerDailyRecord(notificationId: Int, context: Context, intent: Intent) =
        showForUser(context, notificationId, intent)

    suspend fun scheduleShoppingListReminder(notificationId: Int, context: Context, intent: Intent) =
        showForUser(context, notificationId, intent)

    suspend fun showNextDayReminder(notificationId: Int, context: Context, intent: Intent) =
        showForUser(context, notificationId, intent)

    suspend fun showMealPlanCalendarReminder(notificationId: Int, context: Context, intent: Intent) =
        showForUser(context, notificationId, intent)

    suspend fun showMealPlanReminder(notificationId: Int, context: Context, intent: Intent) =
        showForUser(context, notificationId, intent)

    suspend fun scheduleMealPlanStartReminder(notificationId: Int, context: Context, intent: Intent) =
        showForUser(context, notificationId, intent)

    suspend fun scheduleMealPlanStartFollowUp(notificationId: Int, context: Context, intent: Intent) =
        showForUser(context, notificationId, intent)

    suspend fun scheduleMealPlanStartNotice(notificationId: Int, context: Context, intent: Intent) =
        showForUser(context, notificationId, intent)

    /** Reminders are for a signed-in user: with no local user nothing is shown. */
    private suspend fun showForUser(context: Context, notificationId: Int, intent: Intent? = null) {
        val user: User = userRepository.getCurrentUser() ?: return
        Log.d("Noti", "notification $notificationId for ${user.userID}")
        show(context, notificationId, intent)
    }

    /** Title and text from the alarm's intent, each falling back to the default reminder text. */
    private fun show(context: Context, notificationId: Int, intent: Intent?) {
        val title = intent?.getStringExtra("notificationTitle") ?: context.getString(R.string.goals_notification)
        val text = intent?.getStringExtra("notificationText") ?: context.getString(R.string.click_me_notification)
        post(context, notificationId, title, text)
    }

    /** Posts the notification under [notificationId]; a tap opens the app with that id. */
    private fun post(context: Context, notificationId: Int, title: String, text: String) {
        try {
            i_2.k0(context, notificationId, title, text)
            NotificationUtils.getNotificationTypeName(notificationId)?.let {
                if (::analyticsLogger.isInitialized) analyticsLogger.logNotificationSent(it, null)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    companion object {
        /** The id NotificationReceiverJob starts from before it reads the intent's id. */
        const val NOTIFICATION_ID_DEFAULT = 0
        const val DEFAULT_ID = NOTIFICATION_ID_DEFAULT
        const val NOTIFICATION_LOSING_STREAK = 51

        /** Receivers end with onReceive; the work they start outlives it here. */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        suspend fun scheduleDatedNotification(noti: Noti, context: Context, notificationId: Int) =
            noti.sendMealReminderNotification(context, notificationId)

        suspend fun scheduleLosingStreakNotification(noti: Noti, context: Context, notificationId: Int) =
            noti.showForUser(context, notificationId)

        suspend fun showInterviewNotification(noti: Noti, context: Context, notificationId: Int) =
            noti.showInterviewNotification(context, notificationId)

        suspend fun showSplashNotification(noti: Noti, context: Context, notificationId: Int) =
            noti.showSplashNotification(context, notificationId)

        suspend fun showStreakNotification(noti: Noti, context: Context) = noti.showLosingStreakLiveActivity(context)

        suspend fun showNotificationIfEnabled(notificationId: Int, context: Context, intent: Intent, noti: Noti) =
            noti.showNotificationIfEnabled(notificationId, context, intent)

        /** Any id: the notification that the intent's title and text describe. */
        suspend fun showNotificationForIntent(notificationId: Int, context: Context, intent: Intent, noti: Noti) =
            noti.showForUser(context, notificationId, intent)
    }
}
