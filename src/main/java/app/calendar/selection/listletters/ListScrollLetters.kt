package app.calendar.selection.listletters

import androidx.compose.foundation.lazy.LazyListState

// DatabaseScreenContent reads LazyListState's scroll position under compiled short names:
// e = scrollPosition (internal), its b/c = the index and scrollOffset int states, g() = intValue.
// The public firstVisibleItemIndex / firstVisibleItemScrollOffset read the same states.

/** LazyListState.scrollPosition under its compiled short name. */
val LazyListState.e: ListScrollPosition
    get() = ListScrollPosition(this)

/** The list's scroll position: b = first visible item index, c = its scroll offset. */
class ListScrollPosition(private val state: LazyListState) {
    val b: ScrollIntState get() = ScrollIntState { state.firstVisibleItemIndex }
    val c: ScrollIntState get() = ScrollIntState { state.firstVisibleItemScrollOffset }
}

/** One of the position's int states; g() reads its value. */
class ScrollIntState(private val read: () -> Int) {
    fun g(): Int = read()
}
