/*
 * Loads groups for the feed screen in two stages: first the user's own groups, then location-based
 * suggested groups filtered against them. Loading is switched on and old errors cleared before the
 * first request, and every exit sets isLoading false and hasLoadedInitialGroups true. A failed
 * user-groups fetch is only printed and treated as an empty list, while a failed suggestions fetch
 * is recorded as errorFailure and errorMessage.
 */
package app.feed

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import failuremapping.toSocialFailure
import kotlinx.coroutines.flow.update

// Loads the user's groups, then the nearby groups the user is not a member of yet.
suspend fun loadGroupsLambda(
    viewModel: FeedViewModel,
    query: String?
) {
    // Clearing both error fields here keeps an error from an earlier run from surviving a reload
    // that succeeds.
    viewModel._uiState.update { it.copy(isLoading = true, errorMessage = null, errorFailure = null) }

    val userGroupsResponse = viewModel.userGroupsRepository.fetchUserGroups(
        search = query,
        limit = 20,
        skip = 0
    )
    val userGroups = when (userGroupsResponse) {
        is Response.Success -> userGroupsResponse.data.groups.map { it.toGroup() }
        is Response.Error -> {
            // The failure is not put into the UI state; the load carries on with no user groups.
            userGroupsResponse.failure.printStackTrace()
            emptyList()
        }
    }

    val location = viewModel.locationResolver.resolveLocation(query)
    // Without a location no suggestions can be requested, so the user's groups are shown alone and
    // no error is set.
    if (location == null) {
        viewModel._uiState.update {
            it.copy(
                isLoading = false,
                hasLoadedInitialGroups = true,
                groups = userGroups,
                suggestedGroups = emptyList()
            )
        }
        return
    }

    val suggestedResponse = viewModel.suggestedGroupsRepository.fetchSuggestedGroups(
        location.first,
        location.second,
        20,
        0,
        query
    )
    // Suggestions the user already belongs to are dropped by id; user groups 1 and 2 with
    // suggestions 2 and 3 leave only 3.
    val available = when (suggestedResponse) {
        is Response.Success -> suggestedResponse.data.items
            .filter { group -> userGroups.none { it.id == group.id } }
        is Response.Error -> {
            suggestedResponse.failure.printStackTrace()
            viewModel._uiState.update {
                it.copy(
                    isLoading = false,
                    hasLoadedInitialGroups = true,
                    groups = userGroups,
                    suggestedGroups = emptyList(),
                    errorFailure = toSocialFailure(suggestedResponse.failure),
                    errorMessage = suggestedResponse.failure.message
                )
            }
            return
        }
    }

    viewModel._uiState.update {
        it.copy(
            isLoading = false,
            hasLoadedInitialGroups = true,
            groups = userGroups,
            suggestedGroups = available
        )
    }
}
