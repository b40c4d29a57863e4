/*
 * Resets a card's background when an animation ends: it clears the tint and sets one drawable for
 * mode 0 and another for any other mode. The other three callbacks do nothing. Because Animator
 * also calls onAnimationEnd after a cancel, a cancelled animation still resets the card.
 */
package app.media.anim

import android.animation.Animator
import androidx.core.content.ContextCompat

class TintResetListener(
    private val binding: CardBinding,
    private val host: RecipesBookmarkAdapter,
    private val mode: Int
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {

            0 -> {
                // The tint is cleared first so the new drawable shows its own colours rather than
                // the tint left over from the animation.
                binding.content.cardLayout.backgroundTintList = null
                binding.content.cardLayout.background = ContextCompat.getDrawable(
                    host.context,
                    2131232592
                )
            }

            else -> {
                binding.content.cardLayout.backgroundTintList = null
                binding.content.cardLayout.background = ContextCompat.getDrawable(
                    host.context,
                    2131232591
                )
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
