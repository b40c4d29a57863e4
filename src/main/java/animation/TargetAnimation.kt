package animation

import androidx.compose.animation.core.TargetBasedAnimation

/** An animation from an initial to a target value along a spec (TargetBasedAnimation). */
typealias TargetAnimation<T, V> = TargetBasedAnimation<T, V>
