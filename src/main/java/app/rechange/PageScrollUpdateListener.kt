/*
 * Turns a ValueAnimator's float values into ViewPager2 fake-drag steps, sending only the change
 * since the previous frame, which is kept in a shared FloatRef.
 */
package app.rechange

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class PageScrollUpdateListener(
    private val previousValue: Ref.FloatRef,
    private val pager: ViewPager2,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                val floatValue = animator.animatedValue as Float
                // fakeDragBy takes a relative distance, so only the delta is sent: values 0, -50,
                // -120 give drags of -50 and then -70.
                val delta = floatValue - previousValue.element
                previousValue.element = floatValue
                pager.fakeDragBy(delta)
            }
            else -> {
                val floatValue = animator.animatedValue as Float
                val delta = floatValue - previousValue.element
                previousValue.element = floatValue
                pager.fakeDragBy(delta)
            }
        }
    }
}
