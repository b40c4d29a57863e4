/*
 * Fetches a profile and, if it is still the last opened one, stores it and loads its feed. It then
 * refreshes posts or clears the feed depending on the consent check. An error under the same
 * condition clears all loading flags, empties the post list and records the failure.
 */
package app.feed4

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update
import app.uihelpers.ScreenHelpers
import app.location.permission.ErrorMapper

internal suspend fun FeedViewModel.loadProfileJob(
    profileId: String,
    refresh: Boolean
) {

    when (val response =
        feedRepository.getProfile(profileId)
    ) {

        is Response.Success -> {

            // A response for a profile other than lastOpenedPostId is dropped, so a slower earlier
            // request can't overwrite newer state.
            if (lastOpenedPostId != profileId) return

            _uiState.update {
                it.copy(isLoading = false, profile = response.data)
            }

            loadFeed(profileId)

            if (ScreenHelpers.isConsentAccepted(
                    response.data,
                    matchesCurrentQuery(profileId)
                )
            ) {

                // Posts reload only when forced or when shouldLoadPosts allows it.
                if (refresh || shouldLoadPosts(profileId)) {
                    refreshPosts(profileId, refresh)
                }

            } else {
                resetFeed()
            }
        }

        is Response.Error -> {

            // The same staleness guard applies to errors.
            if (lastOpenedPostId != profileId) return

            _uiState.update {
                it.copy(
                    isLoading = false,
                    isLoadingPosts = false,
                    isLoadingGroups = false,
                    isLoadingMorePosts = false,
                    errorFailure = ErrorMapper.map(response.failure),
                    errorMessage = response.errorMessage,
                    profilePosts = emptyList(),
                    postsNextCursor = null
                )
            }
        }
    }
}
