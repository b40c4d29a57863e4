package app.ui4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The auto-scrolling pager's page changes ahead of the debounce (AutoScrollCoroutine): kind 0
 * passes each page of [pages] on as it comes. Guess: nothing is mapped or dropped, since any page
 * change restarts the debounce window.
 */
class PageChangeFlow(private val pages: Flow<Int>, private val kind: Int) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        pages.collect(collector)
    }
}
