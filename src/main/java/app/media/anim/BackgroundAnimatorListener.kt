/*
 * Puts back the bookmark button's resting background when its animation finishes: the tint is
 * removed and one of two drawables is applied, chosen by kind 0 or any other value.
 */
package app.media.anim

import android.animation.Animator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat as ResourceCompat

class BackgroundAnimatorListener(val holder: MealBookmarkViewHolder, val fragment: RecipesBookmarkAdapter, val kind: Int) : Animator.AnimatorListener {
  override fun onAnimationCancel(animation: Animator) {
  }

  /**
   * Android also calls this after cancel(), so the swap happens even when the animation is cut
   * short; the tint is cleared first so an animated colour does not recolour the new drawable.
   */
  override fun onAnimationEnd(animation: Animator) {
    when (kind) {
      0 -> {
        (holder.binding.bookmarkButton as LinearLayout).backgroundTintList = null
        (holder.binding.bookmarkButton as LinearLayout).background =
          ResourceCompat.getDrawable(fragment.context, 2131232592)
      }
      else -> {
        (holder.binding.bookmarkButton as LinearLayout).backgroundTintList = null
        (holder.binding.bookmarkButton as LinearLayout).background =
          ResourceCompat.getDrawable(fragment.context, 2131232591)
      }
    }
  }

  override fun onAnimationRepeat(animation: Animator) {
  }

  override fun onAnimationStart(animation: Animator) {
  }
}
