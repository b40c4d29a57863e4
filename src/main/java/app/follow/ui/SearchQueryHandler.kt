/*
 * Turns a query string into a Search event for the connection tab callbacks and dispatches it.
 */
package app.follow.ui

import app.feed3.ReceiverDispatchFunction
import app.feed4.ConnectionTab
import app.feed4.Search

class SearchQueryHandler(
    private val kind: Int,
    private val dispatch: ReceiverDispatchFunction,
    private val callbacks: ConnectionTab,
) : (String) -> Unit {
    override fun invoke(query: String) {
        // Both branches build and dispatch the same event, so the value of kind does not change
        // what happens.
        when (kind) {
            0 -> dispatch(Search(callbacks, query))
            else -> dispatch(Search(callbacks, query))
        }
    }
}
