package app.coach

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import app.social.groups2.ApiRepository
import app.social.groups2.PlanLocalStore
import app.social.state.SocialStateEmitter
import app.social2.GetGroupUseCase
import feed.FollowRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * What the group members screen asks of its view model. The error state's retry sends
 * GroupMembersEvent itself (its companion): the group shown is loaded again.
 */
sealed interface GroupMembersEvent {
    companion object : GroupMembersEvent
}

/** The list is near its end: the next members page loads. */
data object LoadMoreMembers : GroupMembersEvent

/** Reloads the group [groupId] from its first page. */
data class RefreshPage(val groupId: Long) : GroupMembersEvent

/** A follow button of the members list: follow a member or withdraw the follow. */
sealed interface FollowAction

/**
 * The members of one social group: its header ([groupRepository]), admins ([adminsSource]) and
 * regular members page by page ([membersSource]), and following them from the list.
 */
class GroupMembersViewModel internal constructor(
    internal val groupRepository: GetGroupUseCase,
    internal val membersSource: ApiRepository,
    internal val adminsSource: PlanLocalStore,
    val followUseCase: FollowRepository,
    val unfollowUseCase: FollowRepository,
    val tracker: AnalyticsBridge,
    val socialState: SocialStateEmitter,
) : ViewModel() {

    val state = MutableStateFlow(
        GroupMembersUIState(0L, "", "", false, false, null, emptyList(), emptyList(), null, emptySet())
    )

    /** Loads the group [groupId]; a list already shown stays until the new one arrives. */
    fun load(groupId: Long) {
        viewModelScope.launch { LoadPlansLambda(this@GroupMembersViewModel, groupId, false)() }
    }

    fun onEvent(event: GroupMembersEvent) {
        when (event) {
            GroupMembersEvent -> load(state.value.groupId)
            is RefreshPage -> viewModelScope.launch { LoadPlansLambda(this@GroupMembersViewModel, event.groupId, true)() }
            LoadMoreMembers -> {
                val current = state.value
                val cursor = current.membersNextCursor ?: return
                // One page at a time: the flag stays up until LoadPageLambda clears it.
                if (current.isLoading || current.isLoadingMoreMembers) return
                state.update { it.copy(isLoadingMoreMembers = true) }
                viewModelScope.launch { LoadPageLambda(this@GroupMembersViewModel, current.groupId, cursor)() }
            }
        }
    }

    fun onFollowAction(action: FollowAction) {
        when (action) {
            is FollowMember -> {
                val current = state.value
                // Whether the profile is private decides the relationship it ends in.
                val participant = (current.admins + current.members)
                    .firstOrNull { it.id == action.targetProfileId } ?: return
                viewModelScope.launch {
                    AcceptRequestLambda(this@GroupMembersViewModel, action.targetProfileId, action.followerProfileId, participant)()
                }
            }
            is CancelFollowRequest -> viewModelScope.launch {
                SendRequestLambda(this@GroupMembersViewModel, action.targetProfileId, action.followerProfileId)()
            }
        }
    }
}
