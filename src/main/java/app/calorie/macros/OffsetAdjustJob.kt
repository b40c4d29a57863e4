/*
 * Shifts the animated offset by delta and snaps to it without animation, capping it at zero: -10
 * plus 25 gives 0.
 */
package app.calorie.macros

import android.util.Log
import androidx.compose.animation.core.Animatable

class OffsetAdjustJob(
    private val delta: Float,
    private val offsetState: Animatable<Float, *>,
) {
    suspend fun run() {
        val newOffset = (offsetState.value as Number).toFloat() + delta
        Log.d("OFFESET", "newOffset $newOffset")
        val clamped = if (newOffset > 0f) 0f else newOffset
        offsetState.snapTo(clamped)
    }
}
