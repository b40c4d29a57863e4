/*
 * Scrolls a ScrollScope by 64 units along the given animation spec. It animates a value from 0 to
 * 64 and passes each frame to FloatSmoother, which scrolls by the change since the last frame.
 */
package app.ui.compose

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.AnimationSpec
import kotlin.jvm.internal.Ref

class FloatAnimation(
    val frames: AnimationSpec<Float>,
    val progress: Ref.FloatRef
) {
    suspend fun animate(scope: ScrollScope) {
        val floatSmoother: FloatSmoother = FloatSmoother(value = this.progress, spring = scope, mode = 0)
        animate(
            0.0f,
            64.0f,
            animationSpec = this.frames,
            block = floatSmoother
        )
    }
}
