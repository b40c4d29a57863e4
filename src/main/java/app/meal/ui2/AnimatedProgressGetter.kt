/*
 * Each function wraps an Animatable in a lambda that reads its value as a Float on every call.
 */
package app.meal.ui2
import androidx.compose.animation.core.Animatable

public fun AnimatedProgressGetter(progressAnimatable: Animatable<*, *>): () -> Float = { (progressAnimatable.value as Number).toFloat() }
/**
 * An offset of 100 gives a scale of 1.05.
 */
public fun OverscrollScaleGetter(overscrollOffset: Animatable<*, *>): () -> Float = { (overscrollOffset.value as Number).toFloat() / 2000f + 1f }
public fun OverscrollOffsetGetter(overscrollOffset: Animatable<*, *>): () -> Float = { (overscrollOffset.value as Number).toFloat() / 1f }
