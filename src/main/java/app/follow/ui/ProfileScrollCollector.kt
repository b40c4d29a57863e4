package app.follow.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the profile list's (last visible index, item count) pairs (ListStateReader kind 12) and asks
 * for the next page through [onRefresh] once the list is within three items of its end, the
 * threshold the tree's other paging collectors use (EmitDispatcher 13 and 22, ProgressEventCollector).
 * Guess: [profileId], [isOwn] and [isFollowing] are the profile context it is built with and do not
 * gate the request.
 */
class ProfileScrollCollector(
    val profileId: String,
    val isOwn: Boolean,
    val isFollowing: Boolean,
    private val onRefresh: () -> Unit,
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val (lastVisibleIndex, itemCount) = value
        if (itemCount > 0 && lastVisibleIndex >= itemCount - 3) onRefresh()
    }
}
