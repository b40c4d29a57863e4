/*
 * Fetches a group by id and stores the result in the shared UI state.
 */
package app.social

import kotlinx.coroutines.flow.update
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import group.model.Group2

private suspend fun SocialFeedViewModel.loadGroupInfo(groupId: Long) {
    val group = when (val result = pagingSource.getGroup(groupId)) {
        is Response.Success -> result.data
        is Response.Error -> null
    }
    // An error stores null and replaces any group shown before, and errorFailure is not set.
    _uiState.update { it.copy(group = group) }
}
