/*
 * Loads a group's header, first members page and admins in that order, writing each result into
 * the view model state as it arrives. A reset step runs first. It sets the group id, clears errors
 * and the members cursor, and empties members only when refreshing. A failed step records its
 * error but does not stop the later steps, so errorFailure keeps the last failure seen. isLoading
 * is only cleared by the admins step, which runs last.
 */
package app.coach

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.location.permission.ErrorMapper
import group.model.Group2
import kotlinx.coroutines.flow.update
import app.social.groups2.GroupMembersPageResult as PagedResult
import profilemodel.Profile

class LoadPlansLambda(
    val viewModel: GroupMembersViewModel,
    val planId: Long,
    val refresh: Boolean,
) {
    suspend operator fun invoke() {
        // isLoading keeps its current value only when this is not a refresh and admins or members
        // are already shown. Otherwise it is forced to true. For example, refresh=false with two
        // members listed keeps the old flag, while refresh=true always sets true. Admins are never
        // cleared here.
        val k = { k: GroupMembersUIState ->
            // Keep the current loading flag only when not refreshing and something is already shown
            val loading = if (!refresh && (k.admins.isNotEmpty() || k.members.isNotEmpty())) {
                k.isLoading
            } else {
                true
            }
            val members = if (refresh) emptyList() else k.members
            k.copy(
                groupId = planId,
                isLoading = loading,
                isLoadingMoreMembers = false,
                errorFailure = null,
                members = members,
                membersNextCursor = null
            )
        }
        viewModel.state.update(k)

        // A failure here sets errorFailure, but loading continues with members and admins.
        val gResult = viewModel.groupRepository.getGroup(planId)
        when (gResult) {
            is Response.Success<*> -> {
                val g = gResult.data as Group2
                val p = { p: GroupMembersUIState ->
                    p.copy(
                        groupName = g.name,
                        groupPhotoUrl = g.photoUrl
                    )
                }
                viewModel.state.update(p)
            }
            is Response.Error -> {
                val p = { p: GroupMembersUIState ->
                    p.copy(errorFailure = ErrorMapper.mapFailure(gResult.failure))
                }
                viewModel.state.update(p)
            }
        }

        // No cursor is passed, so the first page is requested. It replaces members instead of
        // being appended, as LoadPageLambda does.
        val pageResult = viewModel.membersSource.getMembers(planId)
        when (pageResult) {
            is Response.Success<*> -> {
                val page = pageResult.data as PagedResult
                val p = { p: GroupMembersUIState ->
                    p.copy(
                        members = page.items,
                        membersNextCursor = page.nextCursor
                    )
                }
                viewModel.state.update(p)
            }
            is Response.Error -> {
                val p = { p: GroupMembersUIState ->
                    p.copy(errorFailure = ErrorMapper.mapFailure(pageResult.failure))
                }
                viewModel.state.update(p)
            }
        }

        // Both admin branches set isLoading to false, so the loading flag turns off only after all
        // three requests have finished.
        val aResult = viewModel.adminsSource.getAdmins(planId)
        when (aResult) {
            is Response.Success<*> -> {
                @Suppress("UNCHECKED_CAST")
                val admins = aResult.data as List<Profile>
                val p = { p: GroupMembersUIState ->
                    p.copy(
                        isLoading = false,
                        admins = admins
                    )
                }
                viewModel.state.update(p)
            }
            is Response.Error -> {
                // This error overwrites any failure recorded by the group or members step.
                val p = { p: GroupMembersUIState ->
                    p.copy(isLoading = false, errorFailure = ErrorMapper.mapFailure(aResult.failure))
                }
                viewModel.state.update(p)
            }
        }
    }
}
