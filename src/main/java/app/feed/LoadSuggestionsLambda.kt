/*
 * Resolves a location from the query and fetches up to 20 suggested profiles near it. The profiles
 * are stored together with the set of ids the user follows or has a pending or accepted request
 * for. A missing location and a failed fetch both reset suggestedPeople and followingProfileIds to
 * empty, so no stale suggestions remain. The failure is only printed and is not set as an error in
 * the state.
 */
package app.feed

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update
import profilemodel.FollowingStatus as AccessLevel

// Loads suggested profiles near the user and collects the ids of those already followed or requested.
suspend fun loadSuggestionsLambda(
    viewModel: FeedViewModel,
    query: String?
) {
    val location = viewModel.locationResolver.resolveLocation(query)
    if (location == null) {
        viewModel._uiState.update { it.copy(suggestedPeople = emptyList(), followingProfileIds = emptySet()) }
        return
    }
    when (val response = viewModel.suggestedProfilesRepository.fetchSuggestedProfiles(location.first, location.second, 20, 0, query)) {
        is Response.Success -> {
            // Duplicate ids are removed, keeping the first, so the list and the id set built from
            // it describe the same profiles.
            val suggestions = response.data.profiles
                .distinctBy { it.id }
            viewModel._uiState.update {
                it.copy(
                    suggestedPeople = suggestions,
                    followingProfileIds = suggestions
                        .filter { group ->
                            val relation = group.relationship ?: return@filter false
                            // A profile with no relationship counts as not followed; isFollowing
                            // alone, or a PENDING or ACCEPTED status, is enough to include it.
                            relation.isFollowing ||
                                relation.followingStatus == AccessLevel.PENDING ||
                                relation.followingStatus == AccessLevel.ACCEPTED
                        }
                        .map { profile -> profile.id }
                        .toSet()
                )
            }
        }
        is Response.Error -> {
            response.failure.printStackTrace()
            viewModel._uiState.update {
                it.copy(
                    suggestedPeople = emptyList(),
                    followingProfileIds = emptySet()
                )
            }
        }
    }
}
