package animation

/**
 * `animation.FloatDecaySpec`, the float decay that CompositeDelegate's spline fling (kind 16) serves:
 * Compose's [androidx.compose.animation.core.FloatDecayAnimationSpec].
 */
typealias FloatDecaySpec = androidx.compose.animation.core.FloatDecayAnimationSpec
