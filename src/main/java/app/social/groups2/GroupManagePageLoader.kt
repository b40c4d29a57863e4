/*
 * Builds the group management page content from four requests: the group, its admins, the first
 * members page and the first invites page. All four are started with async in one coroutineScope,
 * then awaited in turn, and any failure turns the whole result into an Error.
 */
package app.social.groups2

import app.core.ResponseFactory.fromException
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import profilemodel.Profile
import group.model.Group2
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class GroupManagePageLoader(
    private val navigator: ChartNavigator,
    private val groupId: Long
) {
    suspend fun load(): Response<AnimatedArcContent> {
        return coroutineScope {
            try {
                val groupDef   = async { navigator.getGroupUseCase.getGroup(groupId) }
                val adminsDef  = async { navigator.planLocalStore.fetchAdmins(groupId) }
                val membersDef = async { navigator.apiRepository.fetchMembers(groupId) }
                // Invites use a page size of 20, while members take fetchMembers' default of 100.
                val invitesDef = async { navigator.groupInvitesFetcher.fetchInvites(groupId, 20, 0) }

                val g = groupDef.await()
                val a = adminsDef.await()
                val m = membersDef.await()
                val i = invitesDef.await()

                // Results are checked in the order group, admins, members, invites, so only the
                // first failure's message is returned.
                val maybeErr = listOf(g, a, m, i).filterIsInstance<Response.Error>().firstOrNull()
                if (maybeErr != null) {
                    Response.Error(maybeErr.failure, maybeErr.errorMessage)
                } else {
                    // With no Error found, each result is cast to Success and unwrapped. After
                    // those casts m and i are smart-cast, so the cursor reads need no second cast.
                    Response.Success(
                        AnimatedArcContent(
                            group = (g as Response.Success<Group2>).data,
                            admins = (a as Response.Success<List<Profile>>).data,
                            members = (m as Response.Success<GroupMembersPageResult>).data.items,
                            invites = (i as Response.Success<PendingRequestsPageResult>).data.items,
                            nextRegularCursor = m.data.nextCursor,
                            nextInviteCursor = i.data.nextCursor
                        )
                    )
                }

            } catch (t: Exception) {
                fromException(t)
            }
        }
    }
}
