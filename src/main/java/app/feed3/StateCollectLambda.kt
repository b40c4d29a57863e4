/*
 * Copies each tab emitted by the user-data view model into the feed view model's tab state until
 * collection is cancelled.
 */
package app.feed3

import app.feed.FeedViewModel
import app.menu.coroutines.UserDataViewModel

class StateCollectLambda(
    private val stateSource: UserDataViewModel,
    private val sink: FeedViewModel) {

    suspend fun invokeSuspend() {
        stateSource.tabFlow.collect { tab ->
            sink.updateTabState(tab)
        }
    }
}
