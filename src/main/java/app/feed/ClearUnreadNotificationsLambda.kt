package app.feed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The server side of the feed's ClearBanner: marks the profile's notifications as read, after the
 * unread count has already been zeroed on screen. Guess: a failure is not shown; the next count
 * fetch (UpdateStateFromResponse) brings back what the server still holds.
 */
class ClearUnreadNotificationsLambda(
    private val viewModel: FeedViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.followGateway.markAllNotificationsAsRead()
    }
}
