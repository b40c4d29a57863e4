/*
 * Holds two serializable streak data classes and no logic; one has nullable, partly mutable counts
 * plus a last-entry time, the other has non-null current and best streak counts.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.domain

import androidx.annotation.Keep
import app.notifications4.DateUtils
import java.io.Serializable
import java.util.Date

class FetchDailyRecordStreaksDataUseCase {

    @Keep
    data class StreakDataWidget(
        var loggedDaysStreak: Int? = null,
        var loggedDaysStreakUntilToday: Int? = null,
        var loggedDaysIsCountingUntilToday: Boolean = false,
        val perfectDaysStreak: Int? = null,
        var bestLoggedDaysStreak: Int? = null,
        val bestPerfectDaysStreak: Int? = null,
        var lastEntry: Long = -1,
    ) : Serializable {

        /**
         * Recomputed from lastEntry on every read, so it follows reassignments; the default -1
         * still converts, as Date(-1).
         */
        val lastEntryDateLocal: Date
            get() = DateUtils.toSystemZoneFromUtc(Date(lastEntry))

    }

    @Keep
    data class StreaksDataResponse(
        val streakLoggedDays: Int,
        val streakDays: Int,
        val bestLogged: Int,
        val bestStreak: Int,
    ) : Serializable

}
