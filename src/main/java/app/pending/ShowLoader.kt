/*
 * On a scroll-to-top request, expands the header, settles it against the list, then reports
 * SCROLL_TOP.
 */
package app.pending

import app.callbacks.AcceptRequestAction
import app.callbacks.GroupDetailUIState
import app.ui.CollapsibleState
import lists.ListScrollState

suspend fun showLoader(
    groupState: GroupDetailUIState,
    state: CollapsibleState,
    listState: ListScrollState,
    action: (AcceptRequestAction) -> Unit
) {
    if (groupState.shouldScrollToTop) {
        state.expand()
        // settle suspends, so the action fires only after it returns.
        state.settle(listState)
        action(AcceptRequestAction.SCROLL_TOP)
    }
}
