package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The user's streak counters as uploadStreakData writes them (the database service's
 * updateDailyFullStreak): days logged in total, the current logged and perfect streaks (the
 * widget's, 0 when unknown) and the best logged and perfect streaks. Guess: the field names follow
 * StreakDataWidget's.
 */
@Keep
data class StreakDataFirebase(
    val totalDaysLogged: Int = 0,
    val loggedDaysStreak: Int = 0,
    val perfectDaysStreak: Int = 0,
    val bestLoggedDaysStreak: Int = 0,
    val bestPerfectDaysStreak: Int = 0,
) : Serializable
