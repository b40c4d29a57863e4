/*
 * Wraps a one-page pager scroll as a no-argument function. Invoking it launches a coroutine in the
 * given scope that runs scrollPreviousPageJob or scrollNextPageJob with the stored pager state,
 * page list, animation spec and finish callback.
 */
package zalretec

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerScrollAction private constructor(
    // 0 scrolls to the previous page, any other value to the next one
    private val mode: Int,
    private val scope: CoroutineScope,
    private val onAnimationFinish: (Boolean) -> Unit,
    private val pagerState: PagerState,
    private val scrollContext: AnimationSpec<Float>,
    private val zalreTecList: List<TypeZalreTec>
) : () -> Unit {

    /**
     * Builds the previous-page action (mode 0); it differs from the next-page constructor only in
     * taking scrollContext before zalreTecList.
     */
    constructor(
        scope: CoroutineScope,
        onAnimationFinish: (Boolean) -> Unit,
        pagerState: PagerState,
        scrollContext: AnimationSpec<Float>,
        zalreTecList: List<TypeZalreTec>
    ) : this(0, scope, onAnimationFinish, pagerState, scrollContext, zalreTecList)

    /**
     * Builds the next-page action (mode 1); swapping the last two arguments selects the other
     * constructor and so the other direction.
     */
    constructor(
        scope: CoroutineScope,
        onAnimationFinish: (Boolean) -> Unit,
        pagerState: PagerState,
        zalreTecList: List<TypeZalreTec>,
        scrollContext: AnimationSpec<Float>
    ) : this(1, scope, onAnimationFinish, pagerState, scrollContext, zalreTecList)

    /**
     * Returns at once; the scroll runs in the launched coroutine.
     */
    override fun invoke() {
        when (mode) {
            0 -> scope.launch {
                scrollPreviousPageJob(
                    scrollContext,
                    zalreTecList,
                    onAnimationFinish,
                    pagerState
                )
            }

            else -> scope.launch {
                scrollNextPageJob(
                    scrollContext,
                    zalreTecList,
                    onAnimationFinish,
                    pagerState
                )
            }
        }
    }
}
