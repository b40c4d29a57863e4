/*
 * Runs an endless loop that, once per second, writes a fasting progress fraction and elapsed and
 * remaining duration strings into Compose state holders supplied by the caller. Each tick takes
 * its time window from the first case that holds: an existing fast, a fixed range, an active fast,
 * or the user's current window. The loop has no exit of its own and stops when its coroutine is
 * cancelled.
 */
package app.dashboard

import finders.ViewFinder
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.fasting.calc.FastingCalculator
import app.notifications4.DateUtils
import bundles.BundleUtils
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import java.util.Date
import kotlinx.coroutines.delay
import kotlin.math.max

suspend fun FastProgressLoop(
    hasFast: Boolean,
    user: User,
    currentFast: Fast?,
    rangeMode: Boolean,
    fastingRange: Fast?,
    isFasting: Boolean,
    progressState: MutableFloatState,
    elapsedTextState: MutableState<String>,
    remainingTextState: MutableState<String>
) {
    while (true) {
        // A single timestamp per tick feeds progress, elapsed and remaining, so the three values
        // stay consistent with each other.
        val currentTime = BundleUtils.currentTimeMillis()

        if (hasFast) {
            // Progress is elapsed time divided by window length; for example, start 0, end 16 h
            // and now 4 h give 0.25, with 4 h elapsed and 12 h remaining.
            val (startDate, endDate) = Fast.getFastDates(user, currentFast)

            endDate.time
            Date().time

            val startTime = startDate.time
            val endTime = endDate.time

            val elapsedMillis = currentTime - startTime
            val remainingMillis = endTime - currentTime

            // Clamping holds the bar at 0 before the window starts and at 1 after it ends.
            progressState.floatValue =
                (elapsedMillis.toFloat() / (endTime - startTime).toFloat())
                    .coerceIn(0f, 1f)

            // Negative durations, which occur before the start or past the end, are shown as zero.
            elapsedTextState.value = ViewFinder.formatDuration(max(elapsedMillis, 0))
            remainingTextState.value =
                ViewFinder.formatDuration(if (remainingMillis < 0) 0 else remainingMillis)
        }

        else if (rangeMode) {

            // Range mode requires a non-null fastingRange, otherwise the !! throws; its UTC dates
            // are converted to the system zone before timing.
            val startTime = DateUtils.toSystemZoneFromUtc(fastingRange!!.startDateUTC).time
            val endTime = DateUtils.toSystemZoneFromUtc(fastingRange.endDateUTC).time

            val elapsedMillis = currentTime - startTime
            val remainingMillis = endTime - currentTime

            progressState.floatValue =
                (elapsedMillis.toFloat() / (endTime - startTime).toFloat())
                    .coerceIn(0f, 1f)

            elapsedTextState.value =
                ViewFinder.formatDuration(if (elapsedMillis < 0) 0 else elapsedMillis)

            remainingTextState.value =
                ViewFinder.formatDuration(
                    if (remainingMillis < 0) 0 else remainingMillis
                )
        }

        else if (isFasting && currentFast != null) {

            // This branch is reached only when there is no fast and range mode is off.
            val (startDate, endDate) = FastingCalculator.computeFastingWindow(user, currentFast)

            val totalTime = (endDate.time - startDate.time)
            val elapsedTime = (currentTime - startDate.time)

            progressState.floatValue =
                (elapsedTime / totalTime.toFloat()).coerceIn(0f, 1f)

            val remainingMillis = endDate.time - currentTime

            elapsedTextState.value =
                ViewFinder.formatDuration(max(elapsedTime, 0))

            remainingTextState.value =
                ViewFinder.formatDuration(
                    if (remainingMillis < 0) 0 else remainingMillis
                )
        }

        else {

            // This is the fallback window, used when no other case applies.
            val (startDate, endDate) =
                FastingCalculator.currentWindow(FastingCalculator, user)

            val totalTime = (endDate.time - startDate.time)
            val elapsedTime = (currentTime - startDate.time)

            progressState.floatValue =
                (elapsedTime / totalTime.toFloat()).coerceIn(0f, 1f)

            // Here the remaining time counts down to the window's start rather than its end, so it
            // reads zero once the window has opened.
            val remainingMillis = startDate.time - currentTime

            elapsedTextState.value =
                ViewFinder.formatDuration(if (elapsedTime < 0) 0 else elapsedTime)

            remainingTextState.value =
                ViewFinder.formatDuration(if (remainingMillis < 0) 0 else remainingMillis)
        }

        // Suspends for one second between ticks, and cancelling the coroutine ends the loop at
        // this point.
        delay(1000L)
    }
}
