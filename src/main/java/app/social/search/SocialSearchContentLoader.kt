package app.social.search

import androidx.compose.runtime.mutableStateOf
import app.groups.coroutines.GroupFeedViewModel
import app.groups.coroutines.SocialSearchUiState

/**
 * The search route's load step (SocialSearchRoute's effect, under the name it calls): the compiled
 * effect body [emptyStateAction] for [userId], with the state the route read when the effect
 * launched; suggestions load when nothing is loaded yet or an update is requested.
 */
suspend fun GroupFeedViewModel.loadContent(userId: String, state: SocialSearchUiState) =
    emptyStateAction(this, userId, mutableStateOf(state))
