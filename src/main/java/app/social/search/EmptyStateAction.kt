package app.social.search

import androidx.compose.runtime.State
import app.groups.coroutines.GroupFeedViewModel
import app.groups.coroutines.LoadSuggestedData
import app.groups.coroutines.SocialSearchUiState

suspend fun emptyStateAction(
    viewModel: GroupFeedViewModel,
    cacheKey: String,
    state: State<SocialSearchUiState>,
) {
    // Load suggestions when nothing is loaded yet or an update is requested
    if (state.value.suggestedPeople.isEmpty() && state.value.suggestedGroups.isEmpty() || state.value.forceUpdate) {
        viewModel.onEvent(LoadSuggestedData(cacheKey))
    }
}
