package app.billing.flow

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState

/**
 * Counts an offer down once per second, writing the time left into [text] as hours, minutes and
 * seconds ("01:05:09"; hours do not wrap at a day) and "00:00:00" when it ends. The paywall's
 * offer countdown effects (kinds 1 and 2 of their effect holders) start it and cancel it on
 * disposal through [TimerDisposable]; [kind] only records which holder made it.
 */
class CountdownTimerText(
    millisInFuture: Long,
    private val text: MutableState<String>,
    val kind: Int,
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        text.value = format(millisUntilFinished)
    }

    override fun onFinish() {
        text.value = format(0L)
    }

    private fun format(millis: Long): String {
        val totalSeconds = millis / 1000
        return String.format("%02d:%02d:%02d", totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60)
    }
}
