/*
 * Handles a broadcast on behalf of the Noti receiver. A boot broadcast re-creates the default
 * notifications when a user is signed in. Any other broadcast reads the integer extra
 * "notificationId" and hands it to the one Noti method that owns that id or id range; ids with no
 * dedicated handler fall through to a generic notification built from the intent's title and text
 * extras. The caller passes in the receiver's PendingResult, and this function finishes it on
 * every exit path, including early returns and caught exceptions.
 */
package app.notifications3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.notifications4.NotificationUtils
import com.facebook.appevents.i_2
import com.facebook.appevents.m_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Declared suspend so that handlers and the user lookup can suspend. Each branch returns as soon
 * as it handles its id, so at most one handler runs per broadcast.
 */
internal suspend fun NotificationReceiverJob(
    this_: Noti,
    context: Context,
    intent: Intent,
    pendingResult: BroadcastReceiver.PendingResult
) {
    try {
        val NOTIFICATION_ID = Noti.NOTIFICATION_ID_DEFAULT
        // Most handlers and the fallback strings get this wrapped context rather than the raw one.
        // The boot branch does not use it.
        val wrappedContext = this_.wrapWithLocale(context)

        // Boot broadcasts are handled without reading an id. Setup runs only when getCurrentUser
        // returns non-null, and no notification is shown either way.
        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            val user = this_.userRepository.getCurrentUser()
            if (user != null) {
                this_.reminderScheduler.setupDefaultNotifications()
            }
            return
        }

        i_2.u(wrappedContext)
        // A missing extra yields 0, which matches no dedicated branch, so it reaches the generic
        // fallback with id 0.
        val notificationId = intent.getIntExtra("notificationId", 0)

        Log.d("FREE_TRIAL","NOTIFICATION_ID -> $notificationId")

        // Meal notifications (IDs 1-5)
        if (notificationId in 1..5) {
            this_.sendMealNotification(wrappedContext,notificationId)
            return
        }

        // Weight notifications (IDs 11-17)
        if (notificationId in 11..17) {
            this_.showWeightNotification(wrappedContext, notificationId)
            return
        }

        // Body measure notifications (IDs 150-156)
        if (notificationId in 150..156) {
            this_.showZalreTecNotification(wrappedContext, notificationId)
            return
        }

        // Water notification (ID 100)
        if (notificationId == 100) {
            this_.scheduleWaterNotification(wrappedContext, notificationId)
            return
        }

        // Non-premium notification (ID 19)
        if (notificationId == 19) {
            this_.showNotificationIfNotPremium(notificationId, wrappedContext, intent)
            return
        }

        // Check enabled notification (ID 20)
        if (notificationId == 20) {
            this_.showNotificationIfEnabled(notificationId, wrappedContext, intent)
            return
        }

        // Streak notification (ID 26)
        if (notificationId == 26) {
            this_.showStreakNotification(notificationId,wrappedContext,intent)
            return
        }

        // Plan sync notification (ID 30)
        if (notificationId == 30) {
            this_.showObvaBexNotification(wrappedContext, notificationId)
            return
        }

        // Trial reminder notifications (IDs 32-34)
        if (notificationId == 32) {
            // Higher ids map to earlier reminders: 34 sends the first reminder, 33 the second and
            // 32 the third.
            this_.sendThirdTrialReminder(wrappedContext, notificationId)
            return
        }

        if (notificationId == 33) {
            this_.sendSecondTrialReminder(wrappedContext, notificationId)
            return
        }

        if (notificationId == 34) {
            this_.sendFirstTrialReminder(wrappedContext, notificationId)
            return
        }

        // Setup notification (ID 36)
        if (notificationId == 36) {
            this_.scheduleSetupNotification(wrappedContext, notificationId)
            return
        }


        if (notificationId == 37) {
            this_.sendCalorieProgressNotification(wrappedContext, notificationId)
            return
        }


        // Weekend notification (ID 39)
        if (notificationId == 39) {
            this_.scheduleWeekendNotification(wrappedContext, notificationId)
            return
        }

        // 38 is tested after 39, but order does not matter here because every test is a distinct
        // exact id or range.
        if (notificationId == 38) {
            this_.sendWeekdayReminder(notificationId,wrappedContext,intent)
            return
        }

        // Referral notification (IDs 40, 53)
        if (notificationId == 40 || notificationId == 53) {
            // Both ids reach the same handler, and the actual id is passed through unchanged.
            this_.showReferralNotification(wrappedContext, notificationId)
            return
        }

        // Premium notification (ID 41)
        if (notificationId == 41) {
            this_.showPremiumNotification(notificationId,wrappedContext,intent)
            return
        }

        // Planner record notification (ID 42)
        if (notificationId == 42) {
            this_.schedulePlannerDailyRecord(notificationId,wrappedContext, intent)
            return
        }

        // Shopping list reminder (ID 43)
        if (notificationId == 43) {
            this_.scheduleShoppingListReminder(notificationId,wrappedContext, intent)
            return
        }

        if (notificationId == 44) {
            this_.showNextDayReminder(notificationId,wrappedContext, intent)
            return
        }
        if (notificationId == 45) {
            this_.showMealPlanCalendarReminder(notificationId,wrappedContext, intent)
            return
        }
        if (notificationId == 46) {
            this_.showMealPlanReminder(notificationId,wrappedContext, intent)
            return
        }
        if (notificationId == 47) {
            this_.scheduleMealPlanStartReminder(notificationId,wrappedContext, intent)
            return
        }
        if (notificationId == 48) {
            this_.scheduleMealPlanStartFollowUp(notificationId,wrappedContext, intent)
            return
        }
        if (notificationId == 49) {
            this_.scheduleMealPlanStartNotice(notificationId,wrappedContext, intent)
            return
        }


        // ID 29 shows nothing
        if (notificationId == 29) {
            // Returning here still runs the finally block, so the broadcast is finished even
            // though nothing is shown.
            return
        }

        if (notificationId == 50) {
            Log.d("FREE_TRIAL","start")
            this_.sendFreeTrialNotification(wrappedContext, notificationId)
            return
        }
        if (notificationId == 51){
            Log.d("LIVE_ACTIVITY_STREAKS"," starting NOTIFICATION_LOSING_STREAK_LIVE_ACTIVITY")
            this_.showLosingStreakLiveActivity(context)
            return
        }
        if (notificationId == 52) {
            Log.d("notificationNps"," starting NOTIFICATION_NPS")
            this_.showSplashNotification(context, notificationId)
            return
        }
        if (notificationId == 54) {
            Log.d("NOTIFICATION_INTERVIEWS"," starting notificationInterviews")
            this_.showInterviewNotification(context, notificationId)
            return
        }
        if (notificationId == 56) {
            Log.d("NOTIFICATION_END_DAY"," starting NOTIFICATION_END_DAY")
            this_.sendMealReminderNotification(context, notificationId)
            return
        }

        // Any other id: show a simple notification with the title and text from the intent
        try {
            // Each extra falls back to its string resource on its own, so an unhandled id such as
            // 55 that carries only a title still gets the default text.
            val title = intent.getStringExtra("notificationTitle")
                ?: wrappedContext.getString(R.string.what_are_you_doing)
            val text = intent.getStringExtra("notificationText")
                ?: wrappedContext.getString(R.string.log_your_meals)

            // The id from the intent is passed on as it is, including 0 when the extra was
            // missing.
            i_2.k0(
                wrappedContext,
                notificationId,
                title,
                text
            )

            // Track notification display
            val notificationName = NotificationUtils.getNotificationTypeName(notificationId)
            // Analytics are logged only when the lookup returns a name. A null name still leaves
            // the notification shown, but nothing is logged.
            if (notificationName != null) {
                this_.analyticsLogger.logNotificationSent(notificationName, null)
            }
        } catch (e: Exception) {
            println("Error to show simple notification $notificationId")
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    } catch (e: Exception) {
        // An exception from the boot branch or a dedicated handler is recorded here instead of
        // propagating to the caller.
        FirebaseCrashlytics.getInstance().recordException(e)
    } finally {
        // Finishing in finally guarantees it runs once after all work on every path. Without it
        // the broadcast would stay open until the system gives up on it.
        pendingResult.finish()
    }
}
