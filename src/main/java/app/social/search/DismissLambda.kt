/*
 * Sends AxisLabelFunction to the GroupFeedViewModel and then invokes the PopBackstackAction, so
 * the event reaches the view model before the back stack is popped.
 */
package app.social.search

import app.feed.PopBackstackAction
import app.groups.coroutines.AxisLabelFunction
import app.groups.coroutines.GroupFeedViewModel

class DismissLambda(
    val socialSearchViewModel: GroupFeedViewModel,
    val popBackstackAction: PopBackstackAction,
    val variant: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Every variant value runs the same two steps.
        when (variant) {
            0 -> {
                socialSearchViewModel.onEvent(AxisLabelFunction)
                popBackstackAction.invoke()
            }
            else -> {
                socialSearchViewModel.onEvent(AxisLabelFunction)
                popBackstackAction.invoke()
            }
        }
    }
}
