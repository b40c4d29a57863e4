package app.compose.actions

import com.airbnb.lottie.compose.LottieAnimationState

/**
 * The remembered progress of a looping Lottie animation (BelraVoScreens' estimating sheet, kind 4): the animation's
 * current progress, read each time the image draws.
 */
class AnimationCallback(private val progress: LottieAnimationState, val kind: Int) : () -> Float {
    override fun invoke(): Float = progress.progress
}
