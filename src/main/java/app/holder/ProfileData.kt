/*
 * Holds one user's logging and perfect-day statistics together with that user and whether they are
 * the signed-in account.
 */
package app.holder

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

data class ProfileData(
    val totalDaysLogged: Int,
    val totalDaysLoggedBestStreak: Int,
    val totalPerfectDays: Int,
    val perfectDaysBestStreak: Int,
    val user: User,
    val isCurrentUser: Boolean
)
