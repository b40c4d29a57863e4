/*
 * Shows a swipe hint twice. Each time it fake-drags the pager by 20% of its width toward a
 * negative offset, and PeekEndListener then brings the pager back and ends the drag.
 */
package app.rechange

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class PeekLoopCoroutine(
    private val pager: ViewPager2,
    private val owner: RechangeBottomSheet
) {
    suspend fun run() {
        delay(500L)
        val counter = Ref.IntRef()
        // The counter rises only when the return animation ends the drag, so this loop keeps
        // checking every 500 ms until two peeks have finished.
        while (counter.element < 2) {
            // isFakeDragging stays true through a whole peek and its return, so a new peek starts
            // only after the previous one has ended.
            if (!pager.isFakeDragging) {
                pager.beginFakeDrag()
                // For a width of 1000 px, f is -200.
                val f = -pager.width * 0.2f
                val animator = ValueAnimator.ofFloat(0.0f, f)
                animator.duration = 500L
                val ref = Ref.FloatRef()
                animator.addUpdateListener(PageScrollUpdateListener(ref, pager, 0))
                animator.addListener(PeekEndListener(owner, f, pager, counter))
                animator.start()
            }
            delay(500L)
        }
    }
}
