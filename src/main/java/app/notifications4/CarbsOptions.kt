package app.notifications4

import android.animation.Animator

/**
 * The end listener of fadeIn (kind 0) and fadeOut (kind 1): [onAnimationEnd] runs once the fade
 * has finished, also when it was cancelled first.
 */
class CarbsOptions(private val kind: Int, private val onAnimationEnd: () -> Unit) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
