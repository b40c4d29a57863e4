/*
 * Reacts when the bookmark button's animations end, with the kind number chosen by
 * RechangeClickHandler. Kind 0 follows the save color fade, and kind 1 follows the icon's scale-up
 * by playing the 1.2 to 1.0 scale-down through AnimatorUpdateHandler kinds 4 and 5. Any other kind
 * (2 on removal) follows the reverse fade. Only onAnimationEnd does any work.
 */
package app.recipe.detail

import android.animation.Animator
import android.animation.ValueAnimator
import com.dalrivo.technologies.Draleto.R
import androidx.core.content.ContextCompat

class AnimatorStateHandler(private val fragment: RechangeFoodFragment, private val kind:Int) : Animator.AnimatorListener{
    override fun onAnimationRepeat(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {
        when(kind){
            0->{
                // Clears the tint left by the color animation so the new background drawable shows
                // its own colors.
                fragment.binding!!.bookmarkButton.backgroundTintList = null
                fragment.binding!!.bookmarkButton.background = ContextCompat.getDrawable(fragment.requireContext(),R.drawable.circle_background_emphasis)
            }
            1->{
                val animationScaleX = ValueAnimator.ofFloat(1.2f, 1.0f)
                val animationScaleY =ValueAnimator.ofFloat(1.2f, 1.0f)
                animationScaleX.addUpdateListener(AnimatorUpdateHandler(fragment,4))
                animationScaleY.addUpdateListener(AnimatorUpdateHandler(fragment,5))
                animationScaleX.start()
                animationScaleY.start()
            }
            else->{
                fragment.binding!!.bookmarkButton.backgroundTintList = null
                fragment.binding!!.bookmarkButton.background = ContextCompat.getDrawable(fragment.requireContext(),R.drawable.circle_background_emphasis_empty)
            }
        }
    }

    override fun onAnimationCancel(p0: Animator) {

    }

    override fun onAnimationStart(p0: Animator) {

    }
}
