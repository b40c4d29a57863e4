package app.reorder.compiled

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector

/**
 * Animatable's current value under the compiled name the reorder code calls it by
 * (GraphicsLayerLambda reads the previous drag offset with it). Guess: `e()` is the shrunk getter
 * of [Animatable.value].
 */
fun <T, V : AnimationVector> Animatable<T, V>.e(): T = value
