/*
 * Refreshes a group screen. It fetches the group, and if the group loads posts in the feed, it
 * launches two independent IO jobs on the view model scope: one for the first leaderboard page and
 * one for the group's posts. Otherwise it clears posts and leaderboard. run suspends only for the
 * group fetch; the launched jobs finish later, and each writes its own loading flag and error into
 * the shared state flow. forceNetwork and isRetry disable reuse of data already held for this
 * group, and locally created posts are carried through the refresh by merging them with the remote
 * list.
 */
package app.callbacks

import androidx.lifecycle.viewModelScope
import app.errors.toFeedMessage
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import group.feed.shouldLoadPostsInFeed
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class RefreshPostsCoroutine(
    private val groupId: Long,
    private val viewModel: SocialFeedViewModel,
    private val lastId: Long?,
    private val forceNetwork: Boolean,
    private val isRetry: Boolean,
) {
    suspend fun run() {
        val currentStateBeforeFetch = viewModel.state.value
        // The full-screen loading flag is raised only when forced, retrying, or when no group is
        // loaded yet, so a plain refresh keeps the current content visible.
        if (forceNetwork || isRetry || currentStateBeforeFetch.group == null) {
            viewModel.state.update { it.copy(isLoading = true) }
        }
        when (val groupResponse = viewModel.postRepository.getGroup(groupId = groupId)) {
            is Response.Success -> {
                // The group is stored before the jobs below launch, so their group id checks
                // compare against this freshly fetched group.
                viewModel.state
                    .update { state ->
                        state.copy(
                            isLoading = false,
                            group = groupResponse.data,
                        )
                    }

                if (groupResponse.data.shouldLoadPostsInFeed()) {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        val leaderboardState = viewModel.state.value
                        // A leaderboard is reusable only on a plain refresh when one is held for
                        // this group. In that case no spinner is shown, but the fetch below still
                        // runs and replaces it.
                        val hasUsableLeaderboard =
                            !forceNetwork &&
                                !isRetry &&
                                leaderboardState.leaderboard != null &&
                                leaderboardState.group?.id == groupId
                        if (!hasUsableLeaderboard) {
                            viewModel.state.update { it.copy(isLeaderboardLoading = true) }
                        }
                        // The date is today in UTC rather than the device zone, so near midnight
                        // it can differ from the local calendar day.
                        when (
                            val leaderboard =
                                viewModel.groupRepository.fetchPage(groupId = groupId, page = 0, date = LocalDate.now(ZoneOffset.UTC))
                        ) {
                            is Response.Success -> {
                                viewModel.state.update {
                                    it.copy(
                                        isLeaderboardLoading = false,
                                        leaderboard = leaderboard.data.leaderboard,
                                    )
                                }
                            }

                            is Response.Error -> {
                                // Leaderboard failures go into postsError, the same field the
                                // posts job writes, so whichever error arrives last is the one
                                // kept.
                                viewModel.state.update {
                                    it.copy(
                                        postsError = leaderboard.failure.toFeedMessage(),
                                        isLeaderboardLoading = false,
                                    )
                                }
                            }
                        }
                    }

                    // This is true only while a posts load is already running after the initial
                    // load for this group. A non-forced refresh then starts no second posts fetch.
                    val hasVisibleRefreshablePosts =
                        viewModel.state.value.isPostsLoading &&
                            viewModel.state.value.hasLoadedInitialPosts &&
                            viewModel.state.value.group
                                ?.id == groupId
                    if (forceNetwork || !hasVisibleRefreshablePosts) {
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            val stateSnapshot = viewModel.state.value
                            // With cached posts for this group on a plain refresh, the list stays
                            // as it is during the fetch and no loading flag is raised.
                            val hasCachedPostsForGroup =
                                !forceNetwork &&
                                    !isRetry &&
                                    stateSnapshot.posts.isNotEmpty() &&
                                    stateSnapshot.group
                                        ?.id == groupId
                            // Locally created posts are taken from the snapshot so they survive
                            // the reset below.
                            val localPosts = stateSnapshot.posts.filter { it.id in stateSnapshot.locallyCreatedPostIds }

                            if (!hasCachedPostsForGroup) {
                                // The reset drops the cursor. For example, a forced refresh of the
                                // same group with 20 posts keeps those 20 while loading; any other
                                // case keeps only locally created posts.
                                viewModel.state.update {
                                    it.copy(
                                        isPostsLoading = true,
                                        isLoadingMorePosts = false,
                                        postsNextCursor = null,
                                        posts =
                                            if (forceNetwork && it.group?.id == groupId && it.posts.isNotEmpty()) {
                                                it.posts
                                            } else {
                                                localPosts
                                            },
                                    )
                                }
                            }

                            val currentGroupId = groupId
                            when (
                                val response =
                                    viewModel.groupMemberRepository.getGroupPosts(
                                        groupId = currentGroupId,
                                    )
                            ) {
                                is Response.Error -> {
                                    viewModel.state.update {
                                        it.copy(
                                            postsError = response.failure.toFeedMessage(),
                                            isPostsLoading = false,
                                        )
                                    }
                                }

                                is Response.Success -> {
                                    // Combina con los posts locales antes de publicar el estado
                                    val currentStateBeforeApply = viewModel.state.value
                                    // State is read again here rather than reusing stateSnapshot,
                                    // because posts may have changed during the network call. The
                                    // returned pendingItemIds replace locallyCreatedPostIds.
                                    val mergeResult =
                                        mergeGroupPostsAndLocalIds(
                                            currentPosts = currentStateBeforeApply.posts,
                                            localIds = currentStateBeforeApply.locallyCreatedPostIds,
                                            remotePosts = response.data.posts,
                                        )
                                    // lastId and the group id are passed along, and the returned
                                    // list is what gets published.
                                    val mergedPosts = viewModel.mergePostsWithRemote(mergeResult.posts, lastId, currentGroupId)
                                    // hasLoadedInitialPosts is set on success, which lets later
                                    // refreshes apply the in-progress check above.
                                    viewModel.state.update {
                                        it.copy(
                                            hasLoadedInitialPosts = true,
                                            isPostsLoading = false,
                                            postsNextCursor = response.data.nextCursor,
                                            posts = mergedPosts,
                                            locallyCreatedPostIds = mergeResult.pendingItemIds,
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A group that does not load feed posts is marked as loaded with everything
                    // cleared: posts, local ids, cursor, leaderboard and their loading flags.
                    viewModel.state.update {
                        it.copy(
                            hasLoadedInitialPosts = true,
                            isPostsLoading = false,
                            isLoadingMorePosts = false,
                            postsNextCursor = null,
                            posts = emptyList(),
                            locallyCreatedPostIds = emptySet(),
                            isLeaderboardLoading = false,
                            leaderboard = null,
                        )
                    }
                }
            }

            is Response.Error -> {
                // If the group fetch fails, no leaderboard or posts work starts; only the
                // full-screen flag is cleared and the message is stored.
                viewModel.state
                    .update {
                        it.copy(
                            isLoading = false,
                            postsError = groupResponse.failure.toFeedMessage(),
                        )
                    }
            }
        }
    }
}
