package app.ui.compose

import app.flow2.GetPriveRiaState
import app.support.AnimationRunner
import androidx.compose.animation.core.AnimationSpec
import kotlin.jvm.internal.Ref

class FloatAnimation(
    val frames: AnimationSpec<Float>,
    val progress: Ref.FloatRef
) {
    /**
     * Animates from 0 to 64 using frames. Each frame value goes to FloatSmoother over scope, which
     * scrolls only the change since the previous frame.
     */
    suspend fun animate(scope: GetPriveRiaState) {
        val floatSmoother: FloatSmoother = FloatSmoother(value = this.progress, spring = scope, mode = 0)
        AnimationRunner.animate(
            0.0f,
            64.0f,
            spec = this.frames,
            onFrame = floatSmoother
        )
    }
}
