/*
 * Moves the offset by a drag delta without animation and never lets it go above zero.
 */
package app.progress.actions

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun offsetClampLambda(delta: Float, offsetAnimatable: Animatable<Float, AnimationVector1D>) {
    val newOffset = offsetAnimatable.value + delta
    Log.d("OFFESET", "newOffset $newOffset")
    // An offset of -10 with a delta of 25 gives 15, which is clamped to 0.
    val clamped = if (newOffset > 0f) 0f else newOffset
    offsetAnimatable.snapTo(clamped)
}
