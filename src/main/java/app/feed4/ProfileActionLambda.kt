/*
 * Maps an integer kind to one dialog or event action on the view model, usable as a no-argument
 * callback.
 */
package app.feed4

import app.feed4.FeedEvent.ClearEvent
import app.feed4.FeedEvent.RetryEvent

class ProfileActionLambda(
    private val kind: Int,
    private val viewModel: FeedViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Kinds 1 and 2 behave the same; any other value, negative ones included, sends
        // ClearEvent.
        when (kind) {
            0 -> viewModel.dialogController.dismiss()
            1 -> viewModel.dismissDialog()
            2 -> viewModel.dismissDialog()
            3 -> viewModel.handleEvent(RetryEvent)
            else -> viewModel.handleEvent(ClearEvent)
        }
    }
}
