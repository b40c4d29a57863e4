/*
 * A callback that sends a LoadProfileData event, built from the captured id, text and enabled
 * flag, to the feed view model.
 */
package app.follow.ui

import app.feed4.FeedViewModel
import app.feed4.LoadProfileData

class SubmitLambda(
    private val viewModel: FeedViewModel,
    private val id: String,
    private val text: String,
    private val enabled: Boolean,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleEvent(LoadProfileData(id, text, enabled))
    }
}
