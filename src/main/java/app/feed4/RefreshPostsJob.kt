/*
 * Reloads the first page of a profile's posts while keeping locally created posts visible. State
 * is first switched to loading, then up to 20 posts are fetched with no cursor. Results are
 * dropped if the profile is no longer the last opened one. Fetched posts are then resolved
 * concurrently and merged with local ones.
 */
package app.feed4

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update
import app.location.permission.ErrorMapper

internal suspend fun FeedViewModel.refreshPosts(
    profileId: String,
    refresh: Boolean
) {

    val initialPosts = _uiState.value.profilePosts
    val initialLocalIds = _uiState.value.locallyCreatedPostIds
    // Local posts are captured before the loading update so they can stay on screen while
    // fetching.
    val localPosts = initialPosts.filter { it.id in initialLocalIds }

    _uiState.update {
        it.copy(
            isLoadingPosts = true,
            isLoadingMorePosts = false,
            errorFailure = null,
            errorMessage = null,
            profilePosts = if (refresh && it.profile?.id == profileId && it.profilePosts.isNotEmpty()) {
                it.profilePosts
            } else {
                localPosts
            },
            postsNextCursor = null
        )
    }

    when (val response = profileRepository.getPosts(profileId, limit = 20, cursor = null)) {

        is Response.Success -> {

            if (lastOpenedPostId != profileId) return

            // If the profile is no longer the selected one, the feed is cleared instead of filled.
            if (!isCurrentPostSelected(profileId)) {
                resetFeed()
                return
            }

            val page = response.data

            // Procesar posts en paralelo
            val processedPosts = page.posts.fetchPostsJob(this)

            _uiState.update { state ->

                val currentLocalPosts =
                    state.profilePosts.filter { it.id in state.locallyCreatedPostIds }

                // distinctBy keeps the first occurrence, so a local post wins over a fetched post
                // with the same id.
                val mergedPosts = (currentLocalPosts + processedPosts).distinctBy { it.id }

                // Local ids that now appear in the fetched page stop being tracked. Local {a, b}
                // with b fetched leaves {a}.
                val remaining = state.locallyCreatedPostIds.filter { localId ->
                    processedPosts.none { it.id == localId }
                }.toSet()

                state.copy(
                    isLoadingPosts = false,
                    profilePosts = mergedPosts.sortedByDescending { it.id },
                    postsNextCursor = page.nextCursor?.takeIf { it.isNotBlank() },
                    locallyCreatedPostIds = remaining
                )
            }

            // shouldRefresh is cleared only after a successful load.
            shouldRefresh = false
        }

        is Response.Error -> {

            if (lastOpenedPostId != profileId) return

            // The post list is left as set before the request.
            _uiState.update {
                it.copy(
                    isLoadingPosts = false,
                    errorFailure = ErrorMapper.fromFailure(response.failure),
                    errorMessage = response.errorMessage
                )
            }
        }
    }
}
