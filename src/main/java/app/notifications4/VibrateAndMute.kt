package app.notifications4

import android.os.VibrationEffect
import androidx.fragment.app.Fragment

/**
 * Vibrates [times] pulses of [durationMs] ms, [pauseMs] ms apart (guess from the callers: one 30 ms
 * tick on a page change, four 75 ms pulses when the animation's third stage appears). Nothing when
 * the fragment is detached.
 */
fun Fragment.vibrateAndMute(durationMs: Int, pauseMs: Long = 0L, times: Int = 1) {
    val pattern = LongArray(times * 2) { index -> if (index % 2 == 0) (if (index == 0) 0L else pauseMs) else durationMs.toLong() }
    context?.vibrate(VibrationEffect.createWaveform(pattern, -1))
}
