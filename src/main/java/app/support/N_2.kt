package app.support

/**
 * `app.support.N_2`, the keyframes builder of a float animation (DispatchLambda kind 16 sets its total duration and
 * one keyframe per quarter turn): animation-core's [androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig].
 */
typealias N_2 = androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig<Float>
