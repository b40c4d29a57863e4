/*
 * Applies each frame of a ValueAnimator to the bookmark views, with kind picking the target: 0 and
 * any unlisted kind set the icon's scaleY, 1 and 4 its scaleX, and 2 and 3 the button's tint. The
 * scale kinds need an ofFloat animator and the tint kinds need ArgbEvaluator Int values, or the
 * cast throws.
 */
package app.recipe.detail

import android.animation.ValueAnimator
import android.content.res.ColorStateList

class AnimatorUpdateHandler(private val fragment: RechangeFoodFragment, private val kind : Int) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(anim: ValueAnimator) {
        when(kind){
            0->{fragment.binding!!.bookmarkIcon.scaleY = anim.animatedValue as Float}
            1->{fragment.binding!!.bookmarkIcon.scaleX=anim.animatedValue as Float}
            2->{fragment.binding!!.bookmarkButton.backgroundTintList =
                ColorStateList.valueOf(anim.animatedValue as Int)}
            3->{fragment.binding!!.bookmarkButton.backgroundTintList =
                ColorStateList.valueOf(anim.animatedValue as Int)}
            4-> fragment.binding!!.bookmarkIcon.scaleX = anim.animatedValue as Float
            else-> fragment.binding!!.bookmarkIcon.scaleY = anim.animatedValue as Float
        }
    }
}
