/*
 * Loads one more page of group members and merges it into the view model state. It fetches from
 * membersSource with the given cursor. On success it appends the new profiles, drops duplicate ids
 * and stores the next cursor. Either outcome clears isLoadingMoreMembers, so the loading indicator
 * ends after a failure too.
 */
package app.coach

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.location.permission.ErrorMapper
import kotlinx.coroutines.flow.update
import app.social.groups2.GroupMembersPageResult as PagedResult

class LoadPageLambda(
    val viewModel: GroupMembersViewModel,
    val userId: Long,
    val page: Int?,
) {
    suspend operator fun invoke() {
        // page is passed as the cursor and may be null.
        val pageResult = viewModel.membersSource.getMembers(userId, cursor = page)
        when (pageResult) {
            is Response.Success<*> -> {
                // This local page shadows the constructor's page and holds the fetched result.
                val page = pageResult.data as PagedResult
                // distinctBy keeps the first profile for each id, so existing entries win. For
                // example, members [a, b] plus a page of [b, c] gives [a, b, c], and the old b is
                // kept.
                val p = { p: GroupMembersUIState ->
                    val list = p.members + page.items
                    val finalList = list.distinctBy { profile -> profile.id }
                    p.copy(
                        isLoadingMoreMembers = false,
                        members = finalList,
                        membersNextCursor = page.nextCursor
                    )
                }
                viewModel.state.update(p)
            }
            is Response.Error -> {
                val p = { p: GroupMembersUIState ->
                    p.copy(
                        isLoadingMoreMembers = false,
                        errorFailure = ErrorMapper.mapFailure(pageResult.failure)
                    )
                }
                // Members and the cursor are left as they were, so a failed page can be requested
                // again with the same cursor.
                viewModel.state.update(p)
            }
        }
    }
}
