/*
 * Callback that sends DismissIntent to the view model for kinds 0 and 1, and ContinueIntent for
 * any other kind.
 */
package app.social.ui

import app.social.ContinueIntent
import app.social.DismissIntent
import app.social.SocialFeedViewModel

class ViewModelAction(
    val viewModel: SocialFeedViewModel,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0, 1 -> viewModel.onEvent(DismissIntent)
            else -> viewModel.onEvent(ContinueIntent)
        }
    }
}
