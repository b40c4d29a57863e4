/*
 * Copies a running ValueAnimator's current value onto the bookmark icon's scale or the bookmark
 * button's tint, reaching both views through the card binding's inner binding; kind, fixed at
 * construction, picks the property.
 */
package app.media.anim

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.LinearLayout

class BodyAnimationUpdater(val fragment: CardBinding, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animator: ValueAnimator) {
    val binding = fragment
    // Kinds 1 and 4 set scaleX and 0 or any other value sets scaleY, all from Float values; kinds
    // 2 and 3 expect Int colours, so the animator's value type must match the kind or the cast
    // throws.
    when (kind) {
      0 -> {
        (binding.binding.bookmarkIcon as ImageView).scaleY = animator.animatedValue as Float
      }

      1 -> {
        (binding.binding.bookmarkIcon as ImageView).scaleX = animator.animatedValue as Float
      }

      2 -> {
        (binding.binding.bookmarkButton as LinearLayout).backgroundTintList =
          ColorStateList.valueOf(animator.animatedValue as Int)
      }

      3 -> {
        (binding.binding.bookmarkButton as LinearLayout).backgroundTintList =
          ColorStateList.valueOf(animator.animatedValue as Int)
      }

      4 -> {
        (binding.binding.bookmarkIcon as ImageView).scaleX = animator.animatedValue as Float
      }

      else -> {
        (binding.binding.bookmarkIcon as ImageView).scaleY = animator.animatedValue as Float
      }
    }
  }
}
