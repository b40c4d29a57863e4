/*
 * Holds current and previous streak lengths and whether counting reaches today.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass

import androidx.annotation.Keep

@Keep
data class StreakLoggedDaysRepsonse(
    val currentStreak: Int,
    val previousStreak: Int,
    val isCountUntilToday: Boolean
)
