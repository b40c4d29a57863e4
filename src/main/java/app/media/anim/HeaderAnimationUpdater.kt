/*
 * Applies each frame of a ValueAnimator to a bookmark row held by a view holder, scaling the
 * bookmark icon or tinting the bookmark button; kind, fixed at construction, chooses which
 * property follows the animation.
 */
package app.media.anim

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.LinearLayout

class HeaderAnimationUpdater(val holder: MealBookmarkViewHolder, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animator: ValueAnimator) {
    val holder = holder
    // Scale kinds (0, 1, 4 and any other value) need a Float animator; tint kinds 2 and 3 need Int
    // colour values wrapped in a ColorStateList, otherwise the cast fails on the first frame.
    when (kind) {
      0 -> {
        (holder.binding.bookmarkIcon as ImageView).scaleY = animator.animatedValue as Float
      }

      1 -> {
        (holder.binding.bookmarkIcon as ImageView).scaleX = animator.animatedValue as Float
      }

      2 -> {
        (holder.binding.bookmarkButton as LinearLayout).backgroundTintList =
          ColorStateList.valueOf(animator.animatedValue as Int)
      }

      3 -> {
        (holder.binding.bookmarkButton as LinearLayout).backgroundTintList =
          ColorStateList.valueOf(animator.animatedValue as Int)
      }

      4 -> {
        (holder.binding.bookmarkIcon as ImageView).scaleX = animator.animatedValue as Float
      }

      else -> {
        (holder.binding.bookmarkIcon as ImageView).scaleY = animator.animatedValue as Float
      }
    }
  }
}
