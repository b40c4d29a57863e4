/*
 * Serves two unrelated lambdas chosen by mode, reading timeOrColor either as a deadline in epoch
 * milliseconds or as a packed color. Mode 0 runs as an effect body that starts a countdown toward
 * the deadline and returns a disposable result holding the timer; any other mode runs as a draw
 * callback stroking a dashed horizontal line whose length follows progressState.
 */
package app.paywall4

import androidx.compose.runtime.State

import android.graphics.DashPathEffect
import android.os.CountDownTimer

import kotlin.jvm.functions.Function1

import app.billing.flow.CountdownTimerText
import app.billing.flow.TimerDisposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.Stroke

class TimerAndDashedLine(val timeOrColor: Long, val state: Any, val progressState: State<*>, val mode: Int) : Function1<Any, Any> {

    override fun invoke(receiver: Any): Any {
        val progressState = progressState
        val state = state
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val timerText = progressState as MutableState<String>
                // Remaining time is deadline minus now: a deadline 5000 ms ahead gives 5000, while
                // a past deadline gives zero or less, so no timer starts and the callback gets
                // false.
                val remaining = timeOrColor - System.currentTimeMillis()
                @Suppress("UNCHECKED_CAST")
                val callback = state as Function1<Boolean, Any?>
                val timer: CountDownTimer?
                if (remaining > 0L) {
                    callback.invoke(true)
                    timer = CountdownTimerText(remaining, timerText, 2).start()
                } else {
                    callback.invoke(false)
                    timer = null
                }
                // The timer, or null when none was started, becomes the effect's result through
                // TimerDisposable.
                return TimerDisposable(timer, 2)
            }
            else -> {
                val e = receiver as DrawScope
                val translation = state as State<*>
                // The packed size holds the width in the high 32 bits and the height in the low 32 bits
                val f = java.lang.Float.intBitsToFloat((e.size.packedValue and 0xffffffffL).toInt()) / 2f
                val f1 = java.lang.Float.intBitsToFloat((e.size.packedValue shr 32).toInt()) / 2f
                val height = java.lang.Float.intBitsToFloat((e.size.packedValue and 0xffffffffL).toInt())
                // The line is shifted sideways by translation times the height and spans progress
                // times the width around the center; in a 200 x 40 area with progress 0.5 and
                // translation 0 it runs from x 50 to x 150 at y 20.
                val f2 = (translation.value as Number).toFloat() * height
                val width = java.lang.Float.intBitsToFloat((e.size.packedValue shr 32).toInt())
                val f3 = (progressState.value as Number).toFloat() * width / 2f
                val path = Path()
                path.moveTo(f1 - f3 + f2, f)
                path.lineTo(f1 + f3 + f2, f)
                // Dashes are 12 px drawn and 6 px gap with no phase, stroked 3 px wide.
                val fs = floatArrayOf(12f, 6f)
                val effect = DashPathEffect(fs, 0f)
                val style = effect.toComposePathEffect()
                val stroke = Stroke(3f, pathEffect = style)
                // timeOrColor is reinterpreted here as a packed Color value.
                e.drawPath(path, Color(timeOrColor.toULong()), style = stroke)
                return Unit
            }
        }
    }
}
