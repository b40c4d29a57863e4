/*
 * When the outward peek animation ends, this listener launches PeekAnimationCoroutine in the
 * bottom sheet's lifecycle scope to bring the pager back; the other callbacks do nothing.
 */
package app.rechange

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class PeekEndListener(
    private val owner: RechangeBottomSheet,
    private val offset: Float,
    private val pager: ViewPager2,
    private val counter: Ref.IntRef
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Launching in lifecycleScope ties the delayed return to the sheet's lifecycle, so the
        // return is cancelled along with the sheet.
        owner.lifecycleScope.launch {
            PeekAnimationCoroutine(offset, pager, counter).run()
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
