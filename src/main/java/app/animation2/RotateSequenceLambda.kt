/*
 * Runs a one-shot spin-and-pulse only when currentStep equals expectedStep. It sets glow, rotates
 * to 360 over 1.5 s, sets pulse, scales to 1.4 and back over about 700 ms, then calls onFinished.
 */
package app.animation2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun rotateSequenceLambda(
    currentStep: Int,
    expectedStep: Int,
    rotation: Animatable<Float, AnimationVector1D>,
    scale: Animatable<Float, AnimationVector1D>,
    onFinished: () -> Unit,
    glow: MutableState<Boolean>,
    pulse: MutableState<Boolean>
) {
    if (currentStep != expectedStep) return

    glow.value = true

    rotation.animateTo(360f, tween(1500))

    pulse.value = true
    scale.animateTo(1.4f, tween(300))
    delay(100)
    scale.animateTo(1f, tween(300))

    onFinished()
}
