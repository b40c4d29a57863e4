package pager

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The click of one tab above a pager (ComposeContentLambda3 case 7: a tab is selected while the pager shows the page
 * at its position): moves [pagerState] to page [index] in [scope]. [kind] is the compiled form's case number, 0 here.
 * Guess: the move is animated, as ListScrollController.animateToPage does it.
 */
class TabClick(
    private val scope: CoroutineScope?,
    private val pagerState: PagerState,
    private val index: Int,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        scope?.launch { ListScrollController.animateToPage(pagerState, index) }
    }
}
