package i0

/** The two-float vector that the Offset converter (FunctionDispatcher kinds 28 and above) packs: Compose's AnimationVector2D. */
typealias p_2 = androidx.compose.animation.core.AnimationVector2D
