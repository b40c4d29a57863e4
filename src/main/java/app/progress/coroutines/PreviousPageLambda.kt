/*
 * Steps a pager back one page with the given tween, never below page 0, and calls onDone whether
 * or not it moved. Because it is a suspend function of CoroutineScope that leaves the scope
 * unused, it can serve directly as a launch block.
 */
package app.progress.coroutines

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableIntState
import app.ui.callbacks2.CompletionAction
import androidx.compose.animation.core.TweenSpec
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.compose.foundation.pager.PagerState

/**
 * Moves the pager one page back, if possible, and then runs [onDone].
 */
class PreviousPageLambda(
    private val pager: PagerState,
    private val page: TweenSpec<Float>,
    private val onDone: CompletionAction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        val currentPage = pager.currentPage

        // On page 0 this is skipped, so the pager stays put but onDone still runs.
        if (currentPage > 0) {

            pager.animateScrollToPage(currentPage - 1, animationSpec = page)
        }

        onDone()
    }
}
