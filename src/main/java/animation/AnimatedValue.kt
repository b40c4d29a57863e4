package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * A float [Animatable] kept as one remembered value: NutrientMapper kind 8 makes it from the start
 * value and NutrientLambda kind 18 reads the animated value back.
 */
class AnimatedValue(val animatable: Animatable<Float, AnimationVector1D>)
