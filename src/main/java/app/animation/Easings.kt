package app.animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing

/**
 * Shared easing curves for the app's tweens. "standard" is Material's standard easing
 * (fast out, slow in); [STANDARD] is the same curve for the Java callers.
 */
object Easings {
    val standard: Easing = FastOutSlowInEasing

    @JvmField
    val STANDARD: Easing = FastOutSlowInEasing

    val linear: Easing = LinearEasing
}
