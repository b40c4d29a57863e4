/*
 * Holds the invite-friends screen state in one StateFlow and turns SocialAction intents into
 * background loads that update it. onIntent checks each intent against the current state and
 * launches IO coroutines. Those coroutines set loading flags, call the suggestion, member or
 * search sources, and write the results back through update. Group members and search results are
 * paged separately, each with its own cursor, where 0 means a first load or no further page, and
 * new pages are merged by id. LoadGroupInfo has to run before paging, searching or inviting,
 * because each of those returns early while groupId is not positive.
 */
package app.social

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import feed.FollowRepository
import app.location.permission.ErrorMapper
import app.progress.usecase.WidgetWeightSource
import app.social.data.SuggestedProfilesFetcher
import app.social.data.LocationResolver
import app.social.repository.PostRepository
import app.social.repository.SocialRepository
import app.social.state.SocialStateEmitter
import app.social2.GetGroupUseCase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Profile locations come from fetchPairUseCase and suggested profiles from calculateUseCase.
 * Member pages come from repository and search pages from postRepository.
 */
class SocialFeedViewModel(
    val repository: SocialRepository,
    private val postRepository: PostRepository,
    val followRepository: FollowRepository,
    val pagingSource: GetGroupUseCase,
    private val calculateUseCase: SuggestedProfilesFetcher,
    private val fetchPairUseCase: LocationResolver,
    val tracker: FollowRepository,
    val navigator: feed.FollowRepository,
    private val userProvider: WidgetWeightSource,
    val socialFeedRefreshCoordinator: SocialStateEmitter,
    val analytics: AnalyticsBridge
) : ViewModel() {

    /**
     * Every change goes through update, so concurrent IO coroutines copy from the latest value
     * instead of from a stale read.
     */
    private val _state = MutableStateFlow(InviteFriendsUIState())
    /**
     * Read-only view for the screen; it is the same flow instance as _state.
     */
    val state: StateFlow<InviteFriendsUIState> get() = _state

    /** The state under the name that the invite, follow and group-info jobs update. */
    internal val _uiState: MutableStateFlow<InviteFriendsUIState> get() = _state

    /** [onIntent] under the name the screen's jobs send actions by. */
    fun onEvent(action: SocialAction) = onIntent(action)

    /**
     * Guards run synchronously on the caller's thread against the current state; only the network
     * work is launched on Dispatchers.IO.
     */
    fun onIntent(action: SocialAction) {
        when (action) {
            is LoadUserFeed -> {
                val current = state.value
                // Suggestions load at most once. A load in progress or a non-empty list turns
                // repeated intents into no-ops, so a reload needs the list emptied first.
                if (current.isLoadingSuggestedPeople || current.suggestedPeople.isNotEmpty()) return

                viewModelScope.launch(Dispatchers.IO) {
                    _state.update { c -> c.copy(isLoadingSuggestedPeople = true) }
                    // A non-blank searchText on the action is used as the user id. Otherwise the
                    // current user's id from userProvider is used, and a blank id counts as
                    // absent.
                    val userId = action.searchText?.takeIf { !it.isBlank() }
                        ?: userProvider.repository.getCurrentUser()?.userID?.takeIf { !it.isBlank() }
                    if (userId.isNullOrBlank()) {
                        // Each early exit clears the loading flag so later LoadUserFeed intents
                        // are not blocked by the guard above.
                        _state.update { c -> c.copy(isLoadingSuggestedPeople = false) }
                        return@launch
                    }
                    // The pair supplies the two coordinates for the fetch; when it is null, no
                    // profiles are requested.
                    val location = fetchPairUseCase.resolveLocation(userId)
                    if (location == null) {
                        _state.update { c -> c.copy(isLoadingSuggestedPeople = false) }
                        return@launch
                    }

                    calculateUseCase.fetchSuggestedProfiles(
                        location.first.toDouble(),
                        location.second.toDouble(),
                        null,
                        null,
                        userId,
                    ).let { response ->
                        when (response) {
                            is Response.Success -> {
                                // Duplicate profiles are dropped by id, keeping the first, and
                                // followingProfileIds is rebuilt from the relationship flags. For
                                // example, profiles A (following), B and A again give suggestions
                                // [A, B] and ids {A}.
                                _state.update { c ->
                                    c.copy(
                                        suggestedPeople = response.data.profiles.distinctBy { person -> person.id },
                                        isLoadingSuggestedPeople = false,
                                        followingProfileIds = response.data.profiles.mapNotNull { person ->
                                            if (person.relationship?.isFollowing == true) person.id
                                            else null
                                        }.toSet()
                                    )
                                }
                            }

                            is Response.Error -> {
                                // An error keeps the previous suggestions and does not set
                                // errorFailure.
                                _state.update { c -> c.copy(isLoadingSuggestedPeople = false) }
                            }
                        }
                    }
                }
            }

            is LoadGroupInfo -> {
                val current = state.value
                // Computed from the state before the update below. Switching groups, or having no
                // members loaded yet, wipes the search text, both lists and both cursors;
                // reopening the same group with members loaded keeps them.
                val shouldReset = current.groupId != action.groupId || current.friends.isEmpty()
                _state.update { current ->
                    current.copy(
                        groupId = action.groupId,
                        searchText = if (shouldReset) "" else current.searchText,
                        friends = if (shouldReset) emptyList() else current.friends,
                        searchFriends = if (shouldReset) emptyList() else current.searchFriends,
                        friendsNextCursor = if (shouldReset) 0 else current.friendsNextCursor,
                        searchFriendsNextCursor = if (shouldReset) 0 else current.searchFriendsNextCursor
                    )
                }
                viewModelScope.launch(Dispatchers.IO) {
                    // Runs in its own coroutine, independent of the member load started below.
                    pagingSource(action.groupId)
                }
                // Requests the first member page from offset 0, which replaces the friends list.
                fetchNextPage(isSearch = true, isRefresh = shouldReset)
            }

            is UpdateSearchText -> {
                // The raw input is stored so the field shows exactly what was typed, while the
                // trimmed form drives the request.
                _state.update { currentState -> currentState.copy(searchText = action.input) }
                val query = action.input.trim()
                if (query.isNotEmpty()) {
                    // Every non-empty edit restarts the search at offset 0. Responses for earlier
                    // keystrokes are dropped in search by comparing queries.
                    search(query = query, isRefresh = true)
                } else if (state.value.friends.isEmpty()) {
                    // Clearing the text reloads members only when none are loaded; otherwise the
                    // existing list is reused.
                    fetchNextPage(isSearch = true, isRefresh = true)
                }
            }

            is FollowSuggestedPerson -> {
                val targetProfileId = action.profile.id
                val followerProfileId = action.followerProfileId

                // A blank id on either side makes the intent a no-op.
                if (followerProfileId.isBlank() || targetProfileId.isBlank()) return

                viewModelScope.launch(Dispatchers.IO) {
                    // A profile whose relationship is absent or not following gets followed; one
                    // already followed gets unfollowed.
                    toggleFollowPerson(
                        isFollow = action.profile.relationship?.isFollowing != true,
                        profileId = targetProfileId,
                        followerProfileId = followerProfileId
                    )
                }

            }

            is InviteMember -> {
                val groupId = state.value.groupId
                val inviterProfileId = action.inviterProfileId
                val invitedProfileId = action.invitedProfileId

                // Inviting needs a loaded group (positive groupId) and both profile ids.
                if (groupId <= 0L || inviterProfileId.isBlank() || invitedProfileId.isBlank()) {
                    return
                }

                val stateSnapshot = state.value
                // An invite is ignored while the same profile is listed as inviting or already
                // invited, so repeated taps send one request.
                if (invitedProfileId in stateSnapshot.invitedIds || invitedProfileId in stateSnapshot.invitingIds) {
                    return
                }

                viewModelScope.launch(Dispatchers.IO) {
                    sendInvitation(
                        groupId = groupId,
                        inviterProfileId = inviterProfileId,
                        invitedProfileId = invitedProfileId
                    )
                }
            }

            SubmitSearch -> {
                val stateSnapshot = state.value
                // With search text, the next search page is requested; without it, the next member
                // page. The same intent therefore continues whichever list the current text
                // selects.
                if (stateSnapshot.hasSearchText()) {
                    val query = stateSnapshot.searchText.trim()
                    if (query.isNotBlank()) {
                        search(query = query, isRefresh = false)
                    }
                } else {
                    fetchNextPage(isSearch = false, isRefresh = false)
                }
            }

            ResetState -> {
                // Only the error is cleared; lists, cursors and flags stay.
                _state.update { currentState ->
                    currentState.copy(errorFailure = null)
                }
            }
        }
    }

    /**
     * Requests one page of up to 20 search results within the current group.
     */
    private fun search(query: String, isRefresh: Boolean) {
        val currentState = _state.value
        val groupId = currentState.groupId
        if (groupId <= 0L || query.isBlank()) return

        val cursor = if (isRefresh) 0 else currentState.searchFriendsNextCursor
        // Paging on is skipped when the cursor is 0, taken as no further page, or when a search
        // load is already running. A refresh is never skipped by this check.
        if (!isRefresh && (cursor == 0 || currentState.isSearchingFriends || currentState.isLoadingMoreSearchFriends)) {
            return
        }

        val trimmedQuery = query.trim()
        viewModelScope.launch(Dispatchers.IO) {
            _state.update { current ->
                if (isRefresh) {
                    // A refresh empties the previous results and error before the request, so the
                    // screen shows a fresh loading state.
                    current.copy(
                        isSearchingFriends = true,
                        isLoadingMoreSearchFriends = false,
                        searchFriends = emptyList(),
                        searchFriendsNextCursor = 0,
                        errorFailure = null
                    )
                } else {
                    // Paging on keeps the shown results and only raises the more-loading flag.
                    current.copy(isLoadingMoreSearchFriends = true, errorFailure = null)
                }
            }

            // offset is the cursor captured before launch. For example, after a first page that
            // returned nextCursor 20, the next page asks for offset 20.
            when (
                val response = postRepository.searchPeople(
                    gId = groupId,
                    query = trimmedQuery,
                    limit = 20,
                    offset = cursor
                )
            ) {
                is Response.Success -> {
                    val currentQuery = state.value.searchText.trim()
                    // A response for a query that no longer matches the typed text is discarded,
                    // so a slow earlier search cannot overwrite newer results.
                    if (currentQuery != trimmedQuery) return@launch

                    _state.update { current ->
                        val nextFriends = if (isRefresh) {
                            response.data.items
                        } else {
                            (current.searchFriends + response.data.items).distinctBy { friend -> friend.id }
                        }
                        current.copy(
                            isSearchingFriends = false,
                            isLoadingMoreSearchFriends = false,
                            searchFriends = nextFriends,
                            searchFriendsNextCursor = response.data.nextCursor
                        )
                    }
                }

                is Response.Error -> {
                    val currentQuery = state.value.searchText.trim()
                    if (currentQuery != trimmedQuery) return@launch

                    _state.update { current ->
                        current.copy(
                            isSearchingFriends = false,
                            isLoadingMoreSearchFriends = false,
                            errorFailure = ErrorMapper.map(response.failure)
                        )
                    }
                }
            }
        }
    }

    /**
     * Loads members of the current group, 50 per page. With isSearch true it starts over at offset
     * 0 and replaces the list; otherwise it appends the page at friendsNextCursor.
     */
    private fun fetchNextPage(isSearch: Boolean, isRefresh: Boolean) {
        val currentState = _state.value
        val groupId = currentState.groupId
        if (groupId <= 0L) return

        val cursor = if (isSearch) 0 else currentState.friendsNextCursor
        // As in search, a cursor of 0 or a running member load stops paging on, while a reload
        // from offset 0 always proceeds.
        if (!isSearch && (cursor == 0 || currentState.isLoadingFriends || currentState.isLoadingMoreFriends)) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            _state.update { current ->
                if (isSearch) {
                    current.copy(
                        isLoadingFriends = true,
                        isLoadingMoreFriends = false,
                        friends = emptyList(),
                        friendsNextCursor = 0,
                        errorFailure = null
                    )
                } else {
                    // Paging on leaves errorFailure as it is, unlike a reload.
                    current.copy(isLoadingMoreFriends = true)
                }
            }

            when (
                val response = repository.getGroup(
                    groupId = groupId,
                    limit = 50,
                    offset = cursor
                )
            ) {
                is Response.Success -> {
                    val currentGroupId = state.value.groupId
                    // A page that arrives after a switch to another group is dropped, so members
                    // of two groups never mix.
                    if (currentGroupId != groupId) return@launch

                    _state.update { current ->
                        val nextFriends = if (isSearch) {
                            response.data.followers
                        } else {
                            (current.friends + response.data.followers).distinctBy { friend -> friend.id }
                        }
                        current.copy(
                            isLoadingFriends = false,
                            isLoadingMoreFriends = false,
                            friends = nextFriends,
                            friendsNextCursor = response.data.nextCursor
                        )
                    }
                }

                is Response.Error -> {
                    // Clears both loading flags and stores the mapped failure, keeping the members
                    // already loaded.
                    _state.update { current ->
                        current.copy(
                            isLoadingFriends = false,
                            isLoadingMoreFriends = false,
                            errorFailure = ErrorMapper.map(response.failure)
                        )
                    }
                }
            }
        }
    }
}
