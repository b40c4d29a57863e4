package app.plan

import androidx.compose.runtime.State

/**
 * The progress provider handed to a Lottie animation (MenuContentLambda kind 0): reads the current
 * value of the animation's [progress] state each frame.
 */
class ProgressProvider(private val progress: State<Float>, private val kind: Int) : () -> Float {
    override fun invoke(): Float = progress.value
}
