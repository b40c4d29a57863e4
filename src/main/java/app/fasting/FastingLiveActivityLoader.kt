/*
 * Loads the user and the locally stored fasts, decides which time window the fasting notification
 * counts toward, and refreshes that notification with a countdown. load() writes its results into
 * fields on the shared FastingLiveActivityService (user, fasts, next-fast times and eating-window
 * times) and reads some of them back later. It stops the service when the live notification or
 * fasting is switched off. The notification work runs on the main dispatcher, where the previous
 * countdown timer is cancelled before a new CaloriesUpdateJob replaces it.
 */
package app.fasting

import android.app.Notification
import android.os.SystemClock
import android.widget.RemoteViews
import app.fasting.calc.findInProgressFast
import app.notifications4.toSystemZoneFromUtc
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FastingLiveActivityService
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Date

/**
 * Keeps the collapsed and expanded views that each load passes to the rebuilt notification, the
 * countdown job and updateNotification.
 */
class FastingLiveActivityLoader(
    private val liveService: FastingLiveActivityService,
    private val notification: Notification,
    private val collapsedViews: RemoteViews,
    private val expandedViews: RemoteViews
) {

    /**
     * The repository reads run on the caller's dispatcher, and only the notification update
     * switches to Main; every early return leaves the current notification as it is.
     */
    suspend fun load(coroutineScope: CoroutineScope) {
        liveService.user = liveService.userRepository.loadUser()

        val user = liveService.user ?: return

        // Only an explicit false stops the service; a null anywhere in this preference chain
        // counts as enabled.
        if (user.preferences?.notificationPreferences?.fastNotificationPreferences?.isLiveActivityNotificationEnabled == false)
            return liveService.stopSelf()

        val fastPreferences = liveService.user?.preferences?.fastPreferences
        // Missing fast preferences leave the service running; only preferences present with
        // enabled false stop it.
        if (fastPreferences != null && !fastPreferences.enabled)
            return liveService.stopSelf()

        // The copy is stored on the service, and isEligibleForFirstFast later reads that same list
        // from it.
        liveService.fasts = ArrayList(liveService.fastingRepository.getLocalFastings())



        val fasts = liveService.fasts


        val inProgress = fasts.findInProgressFast()

        println("isFastingRunning $inProgress")


        // A running fast's own start and end take priority; otherwise the window comes from the
        // user's plan or the last fast.
        val (startTime, endTime) = if (inProgress != null) {
            inProgress.startDateUTC.toSystemZoneFromUtc() to
                    inProgress.endDateUTC.toSystemZoneFromUtc()        }
        else {
            val lastFast = Fast.fetchLastFast(fasts)

            if (fasts.isEmpty()) {
                println("fasthours")
                Fast.currentWindow(user)

            } else  {
                // Eating window when the fast preferences date precedes the last fast's start
                if (
                    fastPreferences != null && fastPreferences.updateDateUTC.toSystemZoneFromUtc().time < (lastFast?.startDateUTC?.toSystemZoneFromUtc()?.time
                        ?: Date().time)

                    && lastFast != null) {
                    // The last fast's window is used only when the fast preferences were updated
                    // before that fast started; a plan changed after it falls back to
                    // currentWindow.
                    println("eatingwindow")
                    Fast.computeFastingWindow(user,lastFast)

                } else {
                    println("fasthours")

                    Fast.currentWindow(user)
                }
            }

        }

        // Stored on the service because the countdown target below reads these two values back
        // from it.
        liveService.startTimeNextFastLocal = startTime
        liveService.endTimeNextFastLocal = endTime





        if (fasts.isNotEmpty()) {
            // Only mode 1 needs an eating window; other modes leave the service's eating-window
            // times unchanged.
            when (liveService.notificationMode) {
                1 -> {

                    val lastFast = Fast.fetchLastFast(fasts) ?: return liveService.stopSelf()

                    val windows = liveService.user!!.let {
                        Fast.computeFastingWindow(it,lastFast)
                    }

                    liveService.startTimeEatingWindow = windows.first
                    liveService.endTimeEatingWindow = windows.second


                }

            }
        }






        // In mode 1 with no fasts, this load never set endTimeEatingWindow, so returning here
        // keeps the non-null read below from running without it.
        if (liveService.notificationMode == 1 && fasts.isEmpty()) return

        withContext(Dispatchers.Main) {
            val isLiveActivityEnabled = liveService.notificationMode == 1

            // Cancelled first, so the old timer does not keep running alongside the replacement
            // created below.
            liveService.countDownTimer?.cancel()





            val eatingWindowFastStarted = Fast.isEligibleForFirstFast(liveService.user!!, liveService.fasts)

            println("isNeXTfAST $eatingWindowFastStarted Fast.fetchLastFast(fasts)${Fast.fetchLastFast(liveService.fasts)} ")



            // In mode 1 before the first fast is eligible, the countdown runs to the eating
            // window's end. An eligible first fast counts to the next fast's start, and any other
            // case counts to the window's end. The value is in milliseconds from now and turns
            // negative once the target has passed.
            val timeDiff =
                if (isLiveActivityEnabled && !eatingWindowFastStarted) {
                    liveService.endTimeEatingWindow!!.time - Date().time

                } else if (eatingWindowFastStarted){
                    liveService.startTimeNextFastLocal.time - Date().time
                } else {

                    liveService.endTimeNextFastLocal.time - Date().time

                }

            val prefix = if (timeDiff < 0) "-" else ""
            // 5,400,000 ms is 90 whole minutes, giving "1h 30min", and 3,600,000 gives "1h".
            // 30,000 rounds down to 0 minutes, so the list stays empty and "0min" is used. Any
            // non-positive difference shows "0min", with "-" in front when it is negative.
            val label = when {
                timeDiff <= 0 -> "0min"
                else -> {
                    val totalMinutes = timeDiff / (60 * 1000)
                    val hours = totalMinutes / 60
                    val minutes = totalMinutes % 60
                    mutableListOf<String>().apply {
                        if (hours > 0) add("${hours}h")
                        if (minutes > 0) add("${minutes}min")
                    }.takeIf { it.isNotEmpty() }?.joinToString(" ") ?: "0min"
                }
            }

            val labelMain = prefix + label + " " + liveService.contextWrapper.getString(R.string.a2_calories_add_label)

            val updatedNotification =
                liveService.buildNotification(collapsedViews, expandedViews, labelMain)
            println("timeDiff ${timeDiff}"+ " Date " + Date().time)

            // Puts the target on the SystemClock.elapsedRealtime timeline, which is the base that
            // both the countdown job and updateNotification receive.
            val futureTime = SystemClock.elapsedRealtime() + timeDiff
            println("baseTime ${futureTime}")

            // Kept on the service so that the next load can cancel it before starting its own.
            liveService.countDownTimer =
                CaloriesUpdateJob(liveService, collapsedViews, expandedViews, updatedNotification, futureTime, isLiveActivityEnabled)

            liveService.countDownTimer?.start()
            liveService.updateNotification(
                collapsedViews,
                expandedViews,
                updatedNotification,
                futureTime,
                isLiveActivityEnabled
            )
        }
    }


}
