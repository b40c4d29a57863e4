package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass

import app.fasting.calc.FastingCalculator
import app.notifications4.toSystemZoneFromUtc
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.fast.FastModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.io.Serializable
import java.util.Date

/**
 * A fast: its planned window ([startDateUTC] to [endDateUTC], in UTC), when it was finished, its
 * duration in seconds once finished, its status ("none", "inProgress", "completed",
 * "partiallyCompleted") and how it was entered. [FastModel] is its stored form.
 */
data class Fast(
    val uid: String,
    var startDateUTC: Date,
    var endDateUTC: Date,
    var finishDateUTC: Date?,
    var duration: Double?,
    var status: String,
    var entryType: String?,
) : Serializable {

    /** The planned length of the fast, in hours. */
    fun fetchObjectiveHours(): Double = (endDateUTC.time - startDateUTC.time) / MILLIS_PER_HOUR

    /** How long the fast lasted, in hours ([duration] is in seconds; 0 before it is finished). */
    fun fetchTotalHours(): Double = toHours(duration ?: 0.0)

    /** The fast's [duration] split into whole hours and the minutes left over, as the history rows show it. */
    fun fethHoursAndMinutes(): Pair<Int, Int> = UnitConverter.secondsToHoursAndMinutes(duration ?: 0.0)

    /** The stored form of this fast. */
    fun toModel(): FastModel = FastModel(uid, startDateUTC, endDateUTC, finishDateUTC, duration, status, entryType)

    /** The window arithmetic of fasts; [FastingCalculator] holds it. */
    companion object {
        private const val MILLIS_PER_HOUR = 3_600_000.0

        /** [seconds] as hours. */
        fun toHours(seconds: Double): Double = seconds / 3600.0

        /** [hours] and [minutes] as milliseconds. */
        fun millisFor(hours: Double, minutes: Double): Double = (hours * 60.0 + minutes) * 60_000.0

        fun formatHours(hours: Double): String = FastingCalculator.formatHours(hours)
        fun formatHours(seconds: Long): String = FastingCalculator.formatHours(seconds)

        fun createDefaultFast(user: User): Fast = FastingCalculator.createDefaultFast(user)

        /** The fasting window of today for [user], in local time. */
        fun currentWindow(user: User): Pair<Date, Date> = FastingCalculator.currentWindow(FastingCalculator, user)

        fun computeFastingWindow(user: User, lastFasting: Fast): Pair<Date, Date> =
            FastingCalculator.computeFastingWindow(user, lastFasting)

        fun getFastingWindowOrDefault(user: User, fast: Fast?): Pair<Date, Date> =
            FastingCalculator.getFastingWindowOrDefault(user, fast)

        /** The latest fast that has started, or null. */
        fun fetchLastFast(fasts: List<Fast>?): Fast? = FastingCalculator.findLastFast(fasts)
        fun findLastFast(fasts: List<Fast>?): Fast? = FastingCalculator.findLastFast(fasts)

        fun hasFastInPreferredRange(user: User, fasts: List<Fast>?): Boolean =
            FastingCalculator.hasFastInPreferredRange(user, fasts)

        fun isEligibleForFirstFast(user: User, fasts: List<Fast>?): Boolean =
            FastingCalculator.isEligibleForFirstFast(user, fasts)

        /**
         * The start and end of [fast] in local time; without a fast, today's fasting window of
         * [user].
         */
        fun getFastDates(user: User, fast: Fast?): Pair<Date, Date> =
            if (fast == null) currentWindow(user)
            else Pair(fast.startDateUTC.toSystemZoneFromUtc(), fast.endDateUTC.toSystemZoneFromUtc())
    }

    // The eating window after the fast, as the live activity's notification (FastingLiveActivityService) reads it.

    /** The fast has been started (its status is no longer "none"). */
    val startedWindow: Boolean get() = status != "none"

    /** The fast was ended, so the eating window after it has begun. */
    val startedEating: Boolean get() = finishDateUTC != null

    /**
     * When the eating window begins, as epoch millis in text: when the fast was ended, or its
     * planned end before that.
     */
    val startingDateTime: String get() = (finishDateUTC ?: endDateUTC).time.toString()

    /**
     * When the eating window ends, as epoch millis in text. Guess: a fast and its eating window
     * make one day, so the window ends a day after the fast's planned start.
     */
    val endingDateTime: String get() = eatingWindowEnd.toString()

    /** The eating window after the fast is over ([endingDateTime] has passed). */
    val finishedEating: Boolean get() = System.currentTimeMillis() >= eatingWindowEnd

    /** [endingDateTime] in millis: a day after [startDateUTC]. */
    private val eatingWindowEnd: Long get() = startDateUTC.time + 86_400_000L
}

/**
 * The fast that a stored row holds (FastModel stays in the listed build, so its conversion lives
 * here); a missing start reads as the epoch and a missing end as the start.
 */
fun FastModel.toFast(): Fast =
    Fast(uid, startDateUTC ?: Date(0), endDateUTC ?: startDateUTC ?: Date(0), finishDateUTC, duration, status, entryType)
