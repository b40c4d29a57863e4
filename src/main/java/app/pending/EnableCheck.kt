/*
 * Marks the request as pending once the header, leaderboard and posts have finished their first
 * load.
 */
package app.pending

import androidx.compose.runtime.MutableState
import app.callbacks.GroupDetailUIState

fun enableCheck(
    groupState: GroupDetailUIState,
    requestedPending: MutableState<Boolean>
) {
    // One false flag leaves requestedPending unchanged; nothing here ever sets it back to false.
    val loaded =
        groupState.hasLoadedInitialHeader &&
            groupState.hasLoadedInitialLeaderboard &&
            groupState.hasLoadedInitialPosts &&
            !groupState.isHeaderLoading &&
            !groupState.isLeaderboardLoading &&
            !groupState.isPostsLoading

    if (loaded) {
        requestedPending.value = true
    }
}
