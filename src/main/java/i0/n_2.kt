package i0

/** The state an Animatable's animation writes its value into: Compose's AnimationState. */
typealias n_2 = androidx.compose.animation.core.AnimationState<*, *>
