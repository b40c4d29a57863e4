package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce as debounceFlow

/**
 * `flow.debounce` of the pager's auto-scroll (AutoScrollCoroutine): kotlinx's
 * [kotlinx.coroutines.flow.debounce], called in its compiled form with the flow first.
 */
fun <T> debounce(flow: Flow<T>, timeoutMillis: Long): Flow<T> = flow.debounceFlow(timeoutMillis)
