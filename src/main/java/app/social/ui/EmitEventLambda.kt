/*
 * Suspend callback that asks the view model to open the group whose id was captured at
 * construction.
 */
package app.social.ui

import app.social.OpenGroupIntent
import app.social.SocialFeedViewModel
import kotlinx.coroutines.CoroutineScope

class EmitEventLambda(
    val viewModel: SocialFeedViewModel,
    val id: Long,
) {

    suspend fun invoke(scope: CoroutineScope) {
        viewModel.onEvent(OpenGroupIntent(id))
    }
}
