package app.support

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * An animated Float (offsets, fractions): FloatAnimationLambda animates it with animateTo, and
 * ThresholdLaunchLambda hands it to SlideOutAnimation/ResetOffsetAnimation, which take the
 * Animatable itself.
 */
typealias AnimatedValue = Animatable<Float, AnimationVector1D>

/** The value the animation shows now (ThresholdLaunchLambda compares it with its threshold). */
fun Animatable<Float, *>.currentValue(): Float = value
