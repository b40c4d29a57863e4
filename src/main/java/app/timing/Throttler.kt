package app.timing

import android.os.SystemClock

/**
 * Guess: lets an action through at most once per interval (RechangeBottomSheet asks it once its
 * listeners are set up). [throttle] answers true and starts a new interval when the last one let
 * through is at least [intervalMs] ago.
 */
class Throttler {
    private var lastPassedAt = 0L

    fun throttle(intervalMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastPassedAt != 0L && now - lastPassedAt < intervalMs) return false
        lastPassedAt = now
        return true
    }
}
