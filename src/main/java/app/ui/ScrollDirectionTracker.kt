package app.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Collects a list's (first visible index, scroll offset) pairs (PageLoadLambda) and moves the
 * collapsible area with the scroll direction: scrolling down the list collapses it, scrolling back up
 * opens it; nothing moves while [isRefreshing]. The previous position is kept in the two refs.
 * Guess: [pagerState] is only handed through; nothing in the tree says what the direction does to it.
 */
internal class ScrollDirectionTracker(
    private val previousFirstVisibleItemIndex: Ref.IntRef,
    private val previousFirstVisibleItemScrollOffset: Ref.IntRef,
    private val isRefreshing: Boolean,
    private val loadState: CollapsibleState,
    val pagerState: MutableState<*>,
) : suspend (Pair<Int, Int>) -> Unit {

    override suspend fun invoke(position: Pair<Int, Int>) {
        val (index, offset) = position
        val previousIndex = previousFirstVisibleItemIndex.element
        val previousOffset = previousFirstVisibleItemScrollOffset.element
        previousFirstVisibleItemIndex.element = index
        previousFirstVisibleItemScrollOffset.element = offset
        if (isRefreshing) return
        val scrolledDown = index > previousIndex || (index == previousIndex && offset > previousOffset)
        val scrolledUp = index < previousIndex || (index == previousIndex && offset < previousOffset)
        when {
            scrolledDown && loadState.offset > loadState.anchorOffset -> loadState.collapse()
            scrolledUp && loadState.offset < loadState.maxHeight -> loadState.expand()
        }
    }
}
