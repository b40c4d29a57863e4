package app.billing.flow

import android.os.CountDownTimer
import androidx.compose.runtime.DisposableEffectResult

/**
 * What an offer countdown effect returns: leaving the composition cancels its timer, if one was
 * started (null when the offer had already ended). [kind] only records which holder made it.
 */
class TimerDisposable(private val timer: CountDownTimer?, val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        timer?.cancel()
    }
}
