/*
 * Brings the pager back from a peek offset. After 300 ms it animates the offset back to 0 over 500
 * ms, and the end listener then ends the fake drag and counts the peek.
 */
package app.rechange

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class PeekAnimationCoroutine(
    private val startOffset: Float,
    private val pager: ViewPager2,
    private val counter: Ref.IntRef
) {
    suspend fun run() {
        delay(300L)
        val animator = ValueAnimator.ofFloat(startOffset, 0.0f)
        animator.duration = 500L
        val ref = Ref.FloatRef()
        // Starting the ref at the offset makes the first delta zero, instead of a jump by the full
        // offset.
        ref.element = startOffset
        animator.addUpdateListener(PageScrollUpdateListener(ref, pager, 1))
        animator.addListener(HintAnimatorListener(0, pager, counter))
        animator.start()
    }
}
