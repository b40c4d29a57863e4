package app.social.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import group.model.Group
import profilemodel.Profile
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRole

class SocialStateEmitter {
    /**
     * With no replay and a one-slot buffer, tryEmit never suspends; a late subscriber misses
     * earlier signals, and an emit is dropped while the slot is full.
     */
    val refreshSignal = MutableSharedFlow<ProfileAction>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val refreshFlow = refreshSignal.asSharedFlow()

    private val followEvents = MutableSharedFlow<SocialFollowStateEvent>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val followEventsFlow = followEvents.asSharedFlow()

    /** [followEventsFlow] under the name the group search's follow-state job collects it by. */
    val updates: SharedFlow<SocialFollowStateEvent> get() = followEventsFlow

    private val groupEvents = MutableSharedFlow<SocialGroupStateEvent>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val groupEventsFlow = groupEvents.asSharedFlow()

    /** The groups changed elsewhere (joined, left, edited), as the group lists merge them in. */
    val groupUpdates: Flow<Group> get() = groupEventsFlow.map { it.group }

    /** [refreshFlow] under the name the group search view model collects it by. */
    val refreshRequests: SharedFlow<ProfileAction> get() = refreshFlow

    val postEvents = MutableSharedFlow<SocialPostStateEvent>(
        replay = 0,
        extraBufferCapacity = 1
    )

    /**
     * Nothing in this class emits to postEvents, so this flow only carries what other code sends.
     */
    val postEventsFlow = postEvents.asSharedFlow()

    val counter = MutableStateFlow(0)
    fun setCounter(value: Int) {
        // The new value replaces the old one outright and does not depend on the previous count.
        counter.update { value }
    }

    /** The unread count under the menu's names: its badge collects [events], the count step sets it. */
    val events: StateFlow<Int> get() = counter
    fun setUnreadCount(value: Int) = setCounter(value)

    fun emitRefresh() {
        refreshSignal.tryEmit(ProfileAction.DEFAULT)
    }

    companion object {
        /** The static form that the follow and group jobs call: [socialFeedRefreshCoordinator] emits a refresh. */
        fun emitRefresh(socialFeedRefreshCoordinator: SocialStateEmitter) = socialFeedRefreshCoordinator.emitRefresh()

        /** The static form the group members' follow jobs call after a change: [emitter] emits a refresh. */
        fun notifyChanged(emitter: SocialStateEmitter) = emitter.emitRefresh()
    }

    fun emitFollowState(
        profileId: String,
        isFollowing: Boolean,
    ) {
        // Blank profile ids are dropped silently, so collectors never see an empty id.
        if (profileId.isBlank()) {
            return
        }
        followEvents.tryEmit(
            SocialFollowStateEvent(
                profileId = profileId,
                isFollowing = isFollowing,
            )
        )
    }

    /** [emitFollowState] under the name the group members' follow jobs call it by. */
    fun setFollowing(profileId: String, isFollowing: Boolean) = emitFollowState(profileId, isFollowing)

    fun emitGroupState(
        group: Group,
        membershipState: GroupMembershipState,
    ) {
        // Group ids of zero or below are treated as invalid and produce no event.
        if (group.id <= 0L) {
            return
        }

        groupEvents.tryEmit(
            SocialGroupStateEvent(
                group = group,
                membershipState = membershipState,
            )
        )
    }

    private val localEvents = MutableSharedFlow<SocialEvent>(
        replay = 0,
        extraBufferCapacity = 1
    )

    /** The changes one social screen made locally ([emit]), for the screens that show the same posts. */
    val localEventsFlow: SharedFlow<SocialEvent> = localEvents.asSharedFlow()

    /** Sends [event] to the collectors of [localEventsFlow]. */
    suspend fun emit(event: SocialEvent) = localEvents.emit(event)

    private val profileEvents = MutableSharedFlow<Profile>(
        replay = 0,
        extraBufferCapacity = 1
    )

    /**
     * The profiles changed elsewhere, as the group search's suggested people merge them in by id
     * (GroupFeedViewModel). Guess: a stream beside [groupUpdates]; nothing in the app sends to it yet.
     */
    val profileUpdates: SharedFlow<Profile> get() = profileEvents.asSharedFlow()

    /**
     * The user created [group] and holds [role] in it (the create-group form, SubmitGroupLambda): the
     * group lists learn it as GroupCache.setRole tells them a role, NONE as no membership, any other
     * role as a member.
     */
    fun onGroupCreated(group: Group, role: GroupRole) = emitGroupState(
        group,
        if (role == GroupRole.NONE) GroupMembershipState.NONE else GroupMembershipState.MEMBER,
    )
}
