/*
 * Acts only when a rechanges toggle animation ends, running one of three follow-ups chosen by
 * kind. The repeat, cancel and start callbacks do nothing. Android's Animator calls onAnimationEnd
 * after onAnimationCancel, so a cancelled animation still applies its follow-up.
 */
package app.recipe.detail

import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.LinearLayout
import com.dalrivo.technologies.Draleto.R
import androidx.core.content.ContextCompat

/**
 * Animator listener for the rechanges toggle.
 *
 * [kind] selects between:
 *  - 0: set the toggle background once the animation ends
 *  - 1: animate two values from 1.2 back to 1.0 once the animation ends
 *  - else: set the empty-state toggle background once the animation ends
 */
internal class RechangeAnimatorListener(private val fragment: RecipeDetailFragment, private val kind: Int) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        with(fragment) {
            when (kind) {
                // Clearing the tint before setting the drawable keeps an earlier tint from
                // recoloring it. This kind and the else kind differ only in the drawable they set.
                0 -> {
                    (binding!!.rechangesToggleBackground as LinearLayout).backgroundTintList = null
                    (binding!!.rechangesToggleBackground as LinearLayout).background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.v2_button_modal)
                }
                1 -> {
                    // The two animators both settle from 1.2 to 1.0 and start together. Each feeds
                    // its own RechangeUpdateListener, with kinds 4 and 5.
                    val animator1 = ValueAnimator.ofFloat(1.2f, 1.0f)
                    val animator2 = ValueAnimator.ofFloat(1.2f, 1.0f)
                    animator1.addUpdateListener(RechangeUpdateListener(fragment, 4))
                    animator2.addUpdateListener(RechangeUpdateListener(fragment, 5))
                    animator1.start()
                    animator2.start()
                }
                else -> {
                    (binding!!.rechangesToggleBackground as LinearLayout).backgroundTintList = null
                    (binding!!.rechangesToggleBackground as LinearLayout).background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_rechanges_toggle_empty_state)
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
    }
}
