/*
 * Suspend block that watches the list state through snapshotFlow and feeds each new value to a
 * ProfileScrollCollector built from the profile flags and onRefresh.
 */
package app.follow.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.ui.ListStateReader
import kotlinx.coroutines.CoroutineScope

class ProfileFlowCollectSuspend : suspend (CoroutineScope) -> Unit {

    private val onRefresh: () -> Unit
    private val profileId: String
    private val isFollowing: Boolean
    private val isOwn: Boolean
    private val viewModel: LazyListState

    constructor(
        viewModel: LazyListState,
        profileId: String,
        isOwn: Boolean,
        isFollowing: Boolean,
        onRefresh: () -> Unit,
    ) {
        this.viewModel = viewModel
        this.profileId = profileId
        this.isOwn = isOwn
        this.isFollowing = isFollowing
        this.onRefresh = onRefresh
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow re-reads the block after snapshot changes and emits only values unequal to
        // the previous one; collect suspends here until the calling coroutine is cancelled.
        snapshotFlow(ListStateReader(viewModel, 12))
            .collect(ProfileScrollCollector(profileId, isOwn, isFollowing, onRefresh))
    }
}
