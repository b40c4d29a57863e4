/*
 * Routes Animator callbacks by an integer kind, so one listener type serves four behaviours. Kind
 * 0 ends a ViewPager2 fake drag and increments a shared counter. Kind 1 launches NotifyIfAttached
 * in a fragment's lifecycle scope. Kind 2 drives a CircularProgressDrawable ring, and any other
 * kind shows a random hint string and then starts a follow-up animator. target and extra are cast
 * differently for each kind, so callers must pass the matching types or the casts throw.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.rechange

import android.animation.Animator
import android.animation.ObjectAnimator
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewpager2.widget.ViewPager2
import app.mealplan.MealPlanBuilderActions
import app.meal.sheets.RegularItemLookupFragment
import app.mealplan.NotifyIfAttached
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment
import kotlinx.coroutines.launch
import kotlin.random.Random
import kotlin.jvm.internal.Ref

class HintAnimatorListener(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?
) : Animator.AnimatorListener {
    /**
     * Builds a kind 2 listener with the ring as target and the drawable as extra, the reverse of
     * this constructor's parameter order.
     */
    constructor(drawable: CircularProgressDrawable, ring: CircularProgressDrawable.Ring) : this(2, ring, drawable)

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            // Resets the rotation count on each start, so counting begins again from zero.
            2 -> (extra as CircularProgressDrawable).mRotationCount = 0.0f
            else -> {}
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                val pager = target as ViewPager2
                // The drag is ended and counted only while one is active, so an end without a drag
                // leaves the counter alone; PeekLoopCoroutine stops once the counter reaches 2.
                if (pager.isFakeDragging) {
                    pager.endFakeDrag()
                    (extra as Ref.IntRef).element++
                }
            }
            1 -> {
                val b1 = target as MealPlanBuilderFragment
                val actions = extra as MealPlanBuilderActions
                b1.lifecycleScope.launch {
                    NotifyIfAttached(b1, actions).invoke()
                }
            }
            2 -> {}
            else -> {
                val b1 = target as RegularItemLookupFragment
                // Picks one entry at random from a string array resource and shows it in the
                // message text.
                val stringArray = b1.resources.getStringArray(2130903068)
                val s = stringArray.random(Random)
                // The binding must be non-null when the animation ends, or !! throws.
                val f = b1.binding!!
                (f.messageText as TextView).text = s
                (extra as ObjectAnimator).start()
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (kind) {
            2 -> {
                val c1 = extra as CircularProgressDrawable
                val b1 = target as CircularProgressDrawable.Ring
                // Finishes the current cycle at full progress, then copies the ring's current trim
                // and rotation into its starting values so the next cycle begins where this one
                // ended.
                c1.applyTransformation(1.0f, b1, true)
                b1.mStartingStartTrim = b1.mStartTrim
                b1.mStartingEndTrim = b1.mEndTrim
                b1.mStartingRotation = b1.mRotation
                // Advances to the next color and wraps around: with 3 colors, index 2 becomes 0.
                b1.setColorIndex((b1.mColorIndex + 1) % b1.mColors.size)
                // If finishing was requested, the flag is cleared, the animator restarts with a
                // 1332 ms duration and the arrow is hidden; otherwise one more rotation is
                // counted.
                if (c1.mFinishing) {
                    c1.mFinishing = false
                    animator.cancel()
                    animator.duration = 1332L
                    animator.start()
                    if (b1.mShowArrow) {
                        b1.mShowArrow = false
                    }
                } else {
                    c1.mRotationCount += 1.0f
                }
            }
            else -> {}
        }
    }

    private fun ignoreStart(animator: Animator) {
    }

    private fun ignoreEnd(animator: Animator) {
    }

    private fun ignoreCancel(animator: Animator) {
    }

    private fun ignoreRepeat(animator: Animator) {
    }

    private fun ignoreEvent(animator: Animator) {
    }
}
