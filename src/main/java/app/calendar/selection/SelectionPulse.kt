package app.calendar.selection

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/**
 * One pulse of a selected meal item's [scale] (up to 1.05 and back to 1, about 400 ms), as
 * SelectableMealItem starts it on entering composition: handed on to [PulseAnimationLoop].
 */
internal suspend fun CoroutineScope.playSelectionPulse(scale: Animatable<Float, AnimationVector1D>) =
    PulseAnimationLoop(scale).invoke(this)
