/*
 * Carries banner visibility flags plus old, new and perfect-day streak counts.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass

import androidx.annotation.Keep

@Keep
data class StreakNotificationData(
    val isNotificationStreakVisible: Boolean,
    val showPerfectDayBanner: Boolean,
    val oldLoggedDaysStreak: Int,
    val perfectDaysStreak: Int,
    val newLoggedDaysStreak: Int
)
