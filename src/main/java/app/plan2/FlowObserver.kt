package app.plan2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the snapshots of PlanScreenEffectCollector for the day page [page]. Guess: while that
 * page is the current one, the list's first visible index and offset are kept in [indexState] and
 * [offsetState]; once the pager has moved to another page, the pending scroll target [targetState]
 * is cleared. [refreshState] is held for the screen's refresh flag and left as it is.
 */
class FlowObserver(
    private val page: Int,
    private val indexState: MutableIntState,
    private val offsetState: MutableIntState,
    private val targetState: MutableState<*>,
    private val refreshState: MutableState<*>,
) : FlowCollector<ScrollSnapshot> {
    override suspend fun emit(value: ScrollSnapshot) {
        if (value.page == page) {
            indexState.intValue = value.index
            offsetState.intValue = value.offset
        } else {
            @Suppress("UNCHECKED_CAST")
            (targetState as MutableState<Any?>).value = null
        }
    }
}
