package app.animation

/**
 * The scope a running drag or fling animation hands its frame callback (SwitchLambda's fling and
 * snap branches read its value and velocity and cancel it): Compose's
 * [androidx.compose.animation.core.AnimationScope].
 */
typealias DragAnimationScope = androidx.compose.animation.core.AnimationScope<*, *>
