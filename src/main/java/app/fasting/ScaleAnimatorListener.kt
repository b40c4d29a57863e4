package app.fasting

import android.animation.Animator
import android.animation.ValueAnimator
import app.media.anim.BodyAnimationUpdater
import app.media.anim.CardBinding
import app.media.anim.HeaderAnimationUpdater
import app.media.anim.MealBookmarkViewHolder

/**
 * Ends the bounce of a saved replacement's bookmark icon: once the icon has grown to 1.2 times its
 * size, it shrinks back to 1 (the updaters' kinds 4 and 5). Kind 1 is a saved meal's row
 * ([MealBookmarkViewHolder]), any other kind a saved recipe's ([CardBinding]).
 */
class ScaleAnimatorListener(val holder: Any, val kind: Int) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        val scaleX = ValueAnimator.ofFloat(1.2f, 1f)
        val scaleY = ValueAnimator.ofFloat(1.2f, 1f)
        when (kind) {
            1 -> {
                scaleX.addUpdateListener(HeaderAnimationUpdater(holder as MealBookmarkViewHolder, 4))
                scaleY.addUpdateListener(HeaderAnimationUpdater(holder, 5))
            }

            else -> {
                scaleX.addUpdateListener(BodyAnimationUpdater(holder as CardBinding, 4))
                scaleY.addUpdateListener(BodyAnimationUpdater(holder, 5))
            }
        }
        scaleX.start()
        scaleY.start()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
