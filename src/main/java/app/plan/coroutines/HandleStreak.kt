/*
 * Recomputes the user's logged-day and perfect-day streaks from the plan's daily records, with the
 * given record laid over them. The results go to a saved and uploaded streak widget, to the plan's
 * extra UI state, and to the streak notification flow. Nothing runs until the preference flag
 * reports that all daily records were fetched, or while cooking mode is on. The notification
 * choice compares the new counts with the view model's lastStreakCount and lastPerfectStreakCount,
 * which the call then overwrites, so each call is measured against the one before it.
 */
package app.plan.coroutines

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.notifications4.DateUtils
import app.planner.DailyRecordEntry
import app.planner.PlanData2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.StreakNotificationData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.domain.FetchDailyRecordStreaksDataUseCase.StreakDataWidget
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun HandleStreak(
    viewModel: PlanViewModel,
    planData: PlanData2?,
    dailyRecord: DailyRecord?,
    isLoadingFirstTime: Boolean,
) {
    val planStateHolder = viewModel.planStateHolder
    val userStateHolder = viewModel.userStateHolder
    val  userRepository = viewModel.userRepository
    val isAllDailyrecordsFetched = userRepository.appPreferences.prefs.getBoolean("isAllDailyrecordsFetched", false)

    if(!isAllDailyrecordsFetched) return

    if (userRepository.appPreferences.isCookingMode()) {
        return
    }

    Log.d(
        "HANDLESTREAK",
        "dailyrecordhashmap ${planStateHolder.flow.value.planDataImmutable?.dailyRecords?.size}\nuser ${userStateHolder.flow.value.user?.userID}\nplanUIState.value.activeDailyrecord ${userStateHolder.flow.value.activeDailyrecord?.dailyRecordID}"
    )
    // Takes the passed planData's records first, then the state holder's, and returns if neither
    // exists; toMutableMap makes a copy, so the overlay below leaves the source map untouched.
    val allDailyRecords =
        (planData?.dailyRecords ?: (planStateHolder.flow.value.planDataImmutable?.dailyRecords
            ?: return)).toMutableMap()
    // The given record replaces any entry with the same ID, so the streaks count its latest
    // values.
    dailyRecord?.let {
        allDailyRecords[it.dailyRecordID] = DailyRecordEntry(ArrayList(), it)
    }
    val allDrs = allDailyRecords.values.map { it.dailyRecord }
    val currentUser = userStateHolder.flow.value.user ?: return
    // After the overlay, a non-null dailyRecord means the list is non-empty; this check lets the
    // code below use dailyRecord as non-null.
    if (dailyRecord == null || allDrs.isEmpty()) return

    val loggedDaysStreak = currentUser.fetchStreakLoggedDays(allDrs).currentStreak
    val perfectDaysStreak = currentUser.getCurrentPerfectStreak(allDrs)
    userStateHolder.flow.value.user?.let { user ->
        val streakDataWidget = StreakDataWidget(
            loggedDaysStreak = loggedDaysStreak,
            perfectDaysStreak = perfectDaysStreak
        )
        // Reads the state holder's records rather than the overlaid copy; with no plan data there,
        // the widget is neither saved nor uploaded.
        planStateHolder.flow.value.planDataImmutable?.dailyRecords?.values?.toList()?.let {
            val allDrssnapshot = it.map { entry -> entry.dailyRecord }

            // A zero streak is recomputed with yesterday's start-of-day and end-of-day times
            // passed in, and the widget keeps that result as its until-today values.
            if (loggedDaysStreak == 0) {
                val streakWith24HoursLess = user.fetchStreakLoggedDays(
                    allDrssnapshot,
                    DateUtils.startOfDay(DateUtils.addDays(-1, Date())).time,
                    DateUtils.endOfDay(DateUtils.addDays(-1, Date())).time
                )
                streakDataWidget.apply {
                    this.loggedDaysStreakUntilToday = streakWith24HoursLess.currentStreak
                    this.loggedDaysIsCountingUntilToday = streakWith24HoursLess.isCountUntilToday
                }
            } else {
                streakDataWidget.apply {
                    this.loggedDaysIsCountingUntilToday = loggedDaysIsCountingUntilToday
                    this.loggedDaysStreak = this.loggedDaysStreak
                }
            }

            // Stamps the widget with today's start of day converted to UTC, in milliseconds, then
            // saves it and uploads it on the IO dispatcher with the overlaid records.
            streakDataWidget.lastEntry = DateUtils.convertToUtc(DateUtils.startOfDay(Date())).time
            userRepository.appPreferences.setStreakDataWidget(streakDataWidget)
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                uploadStreakData(
                    user,
                    viewModel,
                    ArrayList(allDrs),
                    streakDataWidget
                )
            }
        }
    }

    // A result of -1 is stored as a null icon resource.
    val drawableStreak = DailyRecord.fetchDrawableStreak(loggedDaysStreak)
    viewModel.planUiExtraState.update {
        it.copy(
            streakCount = loggedDaysStreak, streakIconRes = if (drawableStreak == -1) null
            else drawableStreak
        )
    }

    Log.d("HANDLESTREAK", "loggedDayStreak $loggedDaysStreak")

    // This flag is the record's isCaloriesCompleted, and it selects the perfect-day branch below.
    val dayStreakNotificationShowed =
        dailyRecord.isCaloriesCompleted
    val loggedDayStreakNotificationShowed =
        dailyRecord.mealProgress.didShowLoggedDayStreakNotification == true

    if (dayStreakNotificationShowed) {
        // When the perfect-day notification was already shown and this is not the first load, a
        // fall in the perfect streak (for example 5 to 2) posts a notification with the banner
        // off; otherwise only the baseline moves.
        if (dailyRecord.mealProgress.didShowPerfectDayStreakNotification == true && !isLoadingFirstTime) {
            if (perfectDaysStreak < (viewModel.lastPerfectStreakCount ?: 0)) {
                viewModel.lastPerfectStreakCount = perfectDaysStreak
                viewModel.postStreakNotification(
                    StreakNotificationData(
                        isNotificationStreakVisible = false,
                        showPerfectDayBanner = false,
                        oldLoggedDaysStreak = viewModel.lastStreakCount ?: loggedDaysStreak,
                        perfectDaysStreak = perfectDaysStreak,
                        newLoggedDaysStreak = loggedDaysStreak,
                    )
                )
                Log.d("SeetingStreak", "animationCancel")
            } else {
                viewModel.lastPerfectStreakCount = perfectDaysStreak
            }
        } else {
            // The green-fire animation runs when a previous count exists and the perfect streak
            // grew, or on first load: lastStreakCount 3, lastPerfectStreakCount 2 and
            // perfectDaysStreak 3 make the inner test true and its negation false.
            if ((!((viewModel.lastStreakCount != null) && (viewModel.lastPerfectStreakCount
                    ?: 0) < perfectDaysStreak) && !isLoadingFirstTime)
            )
            {
                if (perfectDaysStreak < (viewModel.lastPerfectStreakCount ?: 0)) {
                    viewModel.postStreakNotification(
                        StreakNotificationData(
                            isNotificationStreakVisible = false,
                            showPerfectDayBanner = true,
                            oldLoggedDaysStreak = viewModel.lastStreakCount ?: loggedDaysStreak,
                            perfectDaysStreak = perfectDaysStreak,
                            newLoggedDaysStreak = loggedDaysStreak,
                        )
                    )
                } else {
                    viewModel.lastPerfectStreakCount = perfectDaysStreak
                }
            } else {
                viewModel.notifyStreakState(dailyRecord = dailyRecord, isGreenFire = true)
                // Cancelling the earlier job first means a new animation replaces any animation
                // still running from a previous call.
                viewModel.streakJob?.cancel()
                viewModel.streakJob = viewModel.viewModelScope.launch {
                    StreakNotificationCoroutine(
                        viewModel,
                        true,
                        loggedDaysStreak,
                        perfectDaysStreak
                    )
                }
            }
        }
    } else {
        // On first load this branch always reaches the else below, because the next test requires
        // !isLoadingFirstTime.
        if (!loggedDayStreakNotificationShowed || isLoadingFirstTime) {
            if ((!((viewModel.lastStreakCount != null) && (viewModel.lastStreakCount
                    ?: 0) < loggedDaysStreak) && !isLoadingFirstTime)
            )
            {
                // If the logged streak drops, for example from 4 to 2, a notification carrying old
                // 4 and new 2 is posted; an unchanged count or a null baseline posts nothing.
                if (loggedDaysStreak < (viewModel.lastStreakCount ?: 0)) {
                    viewModel.postStreakNotification(
                        StreakNotificationData(
                            isNotificationStreakVisible = false,
                            showPerfectDayBanner = true,
                            oldLoggedDaysStreak = viewModel.lastStreakCount ?: loggedDaysStreak,
                            perfectDaysStreak = perfectDaysStreak,
                            newLoggedDaysStreak = loggedDaysStreak,

                            )
                    )
                }
            } else {
                viewModel.notifyStreakState(dailyRecord = dailyRecord, isGreenFire = false)
                viewModel.streakJob?.cancel()
                viewModel.streakJob = viewModel.viewModelScope.launch {
                    StreakNotificationCoroutine(
                        viewModel,
                        false,
                        loggedDaysStreak,
                        perfectDaysStreak
                    )
                }
            }
        }
    }

    // This runs on every path past the early returns.
    viewModel.lastStreakCount = loggedDaysStreak
    viewModel.lastPerfectStreakCount = perfectDaysStreak
}
