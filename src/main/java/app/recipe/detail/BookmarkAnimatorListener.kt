package app.recipe.detail

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.widget.LinearLayout

/**
 * Mode picks which property the animated value drives: 0 and 5+ scaleY, 1 and 4 scaleX, 2 and 3
 * tint.
 */
class BookmarkAnimatorListener(
    private val fragment: RecipeDetailFragment,
    private val mode: Int,
) : android.animation.ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> { // Vertical scale of the save icon
                // Modes 0, 1, 4 and else need a Float animator; modes 2 and 3 need an
                // ArgbEvaluator producing Int.
                fragment.binding!!.imageSaveRechange.scaleY = animator.animatedValue as Float
            }
            1 -> { // Horizontal scale of the save icon
                fragment.binding!!.imageSaveRechange.scaleX = animator.animatedValue as Float
            }
            2 -> { // Background tint of the save layout
                (fragment.binding!!.layoutFillSaveRechange as LinearLayout).backgroundTintList = ColorStateList.valueOf(animator.animatedValue as Int)
            }
            3 -> { // Background tint of the save layout
                (fragment.binding!!.layoutFillSaveRechange as LinearLayout).backgroundTintList = ColorStateList.valueOf(animator.animatedValue as Int)
            }
            4 -> { // Horizontal scale of the save icon
                fragment.binding!!.imageSaveRechange.scaleX = animator.animatedValue as Float
            }
            else -> { // Vertical scale of the save icon
                fragment.binding!!.imageSaveRechange.scaleY = animator.animatedValue as Float
            }
        }
    }
}
