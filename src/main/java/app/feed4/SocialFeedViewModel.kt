/*
 * Keeps the followers and following lists of one profile in a single state flow and changes them
 * in response to screen actions, search, paging and follow changes. Screen actions go through the
 * first onAction, which turns each one into an intent for the second. That one either edits state
 * directly or calls fetchFeed, which marks the tab's section as loading, loads a page of 50 from
 * the connections or search repository on the IO dispatcher and merges the result back. Follow,
 * unfollow and remove-follower requests also run on the IO dispatcher, and while a request runs
 * its profile id sits in followLoadingIds so a repeated tap is ignored. currentProfileId and
 * activeJobs carry state between calls.
 */
package app.feed4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics3.AnalyticsBridge
import app.social.network.ProfileConnectionsRepository
import app.social.network.SearchConnectionsRepository
import app.social.state.SocialStateEmitter

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

import app.location.permission.ErrorMapper.mapFailure

import feed.FollowRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import profilemodel.FollowingStatus as AccessLevel
import profilemodel.ProfileRelationship
import com.dalrivo.technologies.Draleto.refactor.ui.social.profileDetail.ProfileConnectionsAction
import kotlinx.coroutines.flow.StateFlow


/**
 * ViewModel del Social Feed.
 * Maneja dos sub-feeds independientes: Followers y Following.
 */
class SocialFeedViewModel(
    val feedRepository: ProfileConnectionsRepository,
    val feedUseCase: SearchConnectionsRepository,
    internal val socialRepository: FollowRepository,
    val session: FollowRepository,
    private val socialFeedRefreshCoordinator: SocialStateEmitter,
    val preferences: AnalyticsBridge
) : ViewModel() {

    /**
     * The only holder of screen state. Every change goes through update or a whole new value, so
     * the followers and following sections always change together with their counts.
     */
    private val _state = MutableStateFlow(ProfileConnectionsUiState())
    val state: MutableStateFlow<ProfileConnectionsUiState> = _state

    /**
     * The profile the state was last built for. Initialize compares it with the incoming id to
     * choose between a light update and a full reset.
     */
    var currentProfileId: String? = null

    /** The social refresh coordinator under the name the follow job reads. */
    internal val refreshCoordinator: SocialStateEmitter
        get() = socialFeedRefreshCoordinator

    /**
     * Holds the pending debounced search job for each tab. A new search on that tab cancels it,
     * and a switch to another profile cancels all of them.
     */
    private val activeJobs = mutableMapOf<ConnectionTab, Job>()

    /** [state] under the name the connections screen collects. */
    val uiState: StateFlow<ProfileConnectionsUiState> get() = state

    /**
     * The connections screen's actions as the intents below handle them: typing and submitting a
     * search both search (debounced), an undone unfollow follows again, a followed suggestion and a
     * retry reload the list they change.
     */
    fun onAction(action: ProfileConnectionsAction) = when (action) {
        is ProfileConnectionsAction.Load -> onAction(
            Initialize(
                action.profileId, action.currentUserId, action.initialTab,
                action.profile?.stats?.followersCount, action.profile?.stats?.followingCount,
            )
        )
        is ProfileConnectionsAction.SelectTab -> onAction(LoadTab(action.tab))
        is ProfileConnectionsAction.QueryChanged -> onAction(Search(action.tab, action.query))
        is ProfileConnectionsAction.Search -> onAction(Search(action.tab, action.query))
        is ProfileConnectionsAction.LoadMore -> onAction(BottomPaddingInsetsListener(action.tab))
        is ProfileConnectionsAction.Follow -> onAction(Follow(action.profile))
        is ProfileConnectionsAction.RemoveFollower -> onAction(RemoveFollower(action.profile))
        is ProfileConnectionsAction.Unfollow -> onAction(RemoveFollowing(action.profile))
        is ProfileConnectionsAction.UndoRemove -> onAction(Follow(action.profile))
        is ProfileConnectionsAction.SuggestionFollowed -> fetchFeed(isRefresh = true, tab = ConnectionTab.FOLLOWING)
        is ProfileConnectionsAction.SyncRelationships -> onAction(SyncRelationships(action.relationships))
        // Retries the tab the screen opened on, whichever tab actually failed.
        ProfileConnectionsAction.Retry -> fetchFeed(isRefresh = true, tab = _state.value.initialTab)
        ProfileConnectionsAction.DismissFailure -> onAction(BannerHelper)
    }

    /**
     * Handles one intent at a time on the caller's thread. Changes that need the network are
     * started here but finish later in viewModelScope on the IO dispatcher.
     */
    fun onAction(action: ProfileIntent) {
        when (action) {
            is Initialize -> {
                // Repeating Initialize for the profile already loaded keeps the lists. Only the
                // viewer, the initial tab and any counts that were supplied are replaced.
                if (currentProfileId == action.profileId && _state.value.profileId == action.profileId) {
                    // A null count keeps the stored one. For example, a stored followersCount of
                    // 12 and an incoming null stay 12, while an incoming 15 becomes 15.
                    _state.update {
                        it.copy(
                            viewerProfileId = action.viewerProfileId,
                            initialTab = action.initialTab,
                            followersCount = action.followersCount ?: it.followersCount,
                            followingCount = action.followingCount ?: it.followingCount
                        )
                    }
                    // Loads the requested tab only if it has never loaded and isn't loading now,
                    // so returning to the screen does not refetch lists that are already shown.
                    refreshIfEmpty(action.initialTab)
                    return
                }
                currentProfileId = action.profileId
                // Jobs for the previous profile are cancelled before the state is replaced, so a
                // late debounced search cannot fetch into the new profile's state.
                activeJobs.values.forEach { it.cancel() }
                activeJobs.clear()
                // Both sections start again from their defaults, so hasLoadedAtLeastOnce is false
                // for both and LoadTab will fetch the other tab later.
                _state.value = ProfileConnectionsUiState(
                    profileId = action.profileId,
                    viewerProfileId = action.viewerProfileId,
                    initialTab = action.initialTab,
                    followersCount = action.followersCount,
                    followingCount = action.followingCount
                )
                fetchFeed(isRefresh = true, tab = action.initialTab)
            }

            is LoadTab -> refreshIfEmpty(action.tab)

            is Search -> {
                // The trimmed text only decides between an immediate load and a debounced one.
                // fetchFeed trims the stored query again when it reads it.
                val trimmedQuery = action.query.trim()

                // The query is stored untouched so the search field keeps spaces as typed, and
                // fetchFeed reads it from here rather than from the intent.
                updateSectionFor(action.tab) {
                    it.copy(
                        query = action.query
                    )
                }

                // Cancels the earlier search on this tab, so only the last input within the delay
                // reaches fetchFeed.
                activeJobs[action.tab]?.cancel()

                // Clearing the search reloads the plain list at once, with no delay.
                if (trimmedQuery.isEmpty()) {
                    fetchFeed(isRefresh = true, tab = action.tab)
                } else {
                    // Debounce: typing "a" and then "ab" within 350 ms cancels the first job. Only
                    // one fetch runs, and it reads "ab" from state when the delay ends.
                    val newJob = viewModelScope.launch(Dispatchers.IO) {
                        delay(350)
                        fetchFeed(isRefresh = true, tab = action.tab)
                    }

                    activeJobs[action.tab] = newJob
                }
            }

            is BottomPaddingInsetsListener -> {
                // Loads the next page only when a cursor exists and no refresh, page load or
                // search is running on this tab, so scroll events cannot start duplicate page
                // requests.
                val section = _state.value.sectionFor(action.tab)
                val cursor = section.nextCursor
                // A cursor of 0 is treated like null, meaning there is no next page, and the
                // cursor itself is passed as the page to load.
                if (cursor != null && cursor != 0 &&
                    !section.isLoading && !section.isLoadingMore && !section.isSearching
                ) {
                    fetchFeed(isRefresh = false, tab = action.tab, page = cursor, isPagination = true)
                }
            }

            is Follow -> {
                // Following needs a viewer id, and a profile already in followLoadingIds is
                // skipped so its request runs only once.
                val viewerId = _state.value.viewerProfileId
                if (viewerId.isBlank()) return
                if (action.profile.id in _state.value.followLoadingIds) return

                // The id is added before the request starts, so the UI can show progress and a
                // second tap is blocked at once.
                _state.update {
                    it.copy(followLoadingIds = it.followLoadingIds + action.profile.id)
                }
                viewModelScope.launch(Dispatchers.IO) {
                    val profile = action.profile
                    val resp = session.follow(viewerId, profile.id, profile.profileType)
                    if (resp is Response.Success) {
                        // A public profile becomes ACCEPTED right away and anything else becomes
                        // PENDING. isFollowing is true only for ACCEPTED.
                        val relation = if (profile.profileType.equals(ProfileType.PUBLIC.value)) AccessLevel.ACCEPTED else AccessLevel.PENDING
                        val updatedRel = ProfileRelationship(followingStatus = relation, isFollowedBy = profile.isFollowedBy, isFollowing = relation == AccessLevel.ACCEPTED)

                        _state.update {
                            // Adds one to followingCount whether the result is accepted or
                            // pending, and leaves a null count null. The id leaves
                            // unfollowedFollowingVisibleIds, and the row is updated wherever it
                            // appears in either list.
                            it.copy(
                                followingCount = it.followingCount?.plus(1),
                                unfollowedFollowingVisibleIds = it.unfollowedFollowingVisibleIds - profile.id,
                                followers = it.followers.copy(
                                    items = it.followers.items.map { p -> if (p.id == profile.id) p.copy(relationship = updatedRel) else p }
                                ),
                                following = it.following.copy(
                                    items = it.following.items.map { p -> if (p.id == profile.id) p.copy(relationship = updatedRel) else p }
                                )
                            )
                        }
                    } else if (resp is Response.Error) {
                        _state.update { it.copy(errorFailure = mapFailure(resp.failure), errorMessage = resp.errorMessage) }
                    }
                    // Runs after both success and error, so the profile's loading marker is always
                    // released once the request returns.
                    _state.update { it.copy(followLoadingIds = it.followLoadingIds - profile.id) }
                }
            }

            is RemoveFollower -> {
                // Removing a follower acts for the profile being shown, so it uses profileId
                // rather than viewerProfileId.
                val viewerId = _state.value.profileId
                if (viewerId.isBlank()) return
                if (action.profile.id in _state.value.followLoadingIds) return

                _state.update {
                    it.copy(followLoadingIds = it.followLoadingIds + action.profile.id)
                }
                viewModelScope.launch(Dispatchers.IO) {
                    val profile = action.profile
                    val resp = session.unfollowOrRemoveFollower(viewerId, profile.id)
                    if (resp is Response.Success) {
                        val updatedRel = ProfileRelationship(AccessLevel.NONE, false, profile.isFollowedBy)

                        _state.update {
                            // The count goes down by one but never below zero. A null count stays
                            // null.
                            it.copy(
                                followersCount = it.followersCount?.let { count ->
                                    (count - 1).coerceAtLeast(0)
                                },
                                followers = it.followers.copy(
                                    items = it.followers.items.map { p -> if (p.id == profile.id) p.copy(relationship = updatedRel) else p }
                                ),
                                following = it.following.copy(
                                    items = it.following.items.map { p -> if (p.id == profile.id) p.copy(relationship = updatedRel) else p }
                                )
                            )
                        }
                    } else if (resp is Response.Error) {
                        _state.update { it.copy(errorFailure = mapFailure(resp.failure), errorMessage = resp.errorMessage) }
                    }
                    _state.update { it.copy(followLoadingIds = it.followLoadingIds - profile.id) }
                }
            }

            is RemoveFollowing -> {
                val viewerId = _state.value.viewerProfileId
                if (viewerId.isBlank()) return
                if (action.profile.id in _state.value.followLoadingIds) return

                _state.update {
                    it.copy(followLoadingIds = it.followLoadingIds + action.profile.id)
                }
                viewModelScope.launch(Dispatchers.IO) {
                    val profile = action.profile
                    // Sends the unfollow straight to the repository's dataSource with the target
                    // id first and the viewer id second.
                    val resp = session.dataSource.unfollow(profile.id, viewerId)
                    if (resp is Response.Success) {
                        val updatedRel = ProfileRelationship(AccessLevel.NONE, false, profile.relationship?.isFollowedBy ?: false)

                        _state.update {
                            // On success the count drops by one with a floor of zero, and the id
                            // is added to unfollowedFollowingVisibleIds. That keeps the row shown
                            // after a relationship sync, while a later refresh of the viewer's own
                            // following list filters it out.
                            it.copy(
                                followingCount = it.followingCount?.let { count ->
                                    (count - 1).coerceAtLeast(0)
                                },
                                unfollowedFollowingVisibleIds = it.unfollowedFollowingVisibleIds + profile.id,
                                followers = it.followers.copy(
                                    items = it.followers.items.map { p -> if (p.id == profile.id) p.copy(relationship = updatedRel) else p }
                                ),
                                following = it.following.copy(
                                    items = it.following.items.map { p -> if (p.id == profile.id) p.copy(relationship = updatedRel) else p }
                                )
                            )
                        }
                    } else if (resp is Response.Error) {
                        _state.update { it.copy(errorFailure = mapFailure(resp.failure), errorMessage = resp.errorMessage) }
                    }
                    _state.update { it.copy(followLoadingIds = it.followLoadingIds - profile.id) }
                }
            }

            is RemoveVisibleFollowingRow -> {
                // Drops the row from the following list and forgets its id, ending the state in
                // which an unfollowed row stays visible.
                _state.update {
                    it.copy(
                        unfollowedFollowingVisibleIds = it.unfollowedFollowingVisibleIds - action.profileId,
                        following = it.following.copy(
                            items = it.following.items.filterNot { p -> p.id == action.profileId }
                        )
                    )
                }
            }

            is SyncRelationships -> {
                val syncMap = action.relationships
                // An empty map returns before update, so it emits no new state.
                if (syncMap.isEmpty()) return

                _state.update {
                    // Rows are removed from Following only when the viewer is looking at their own
                    // profile.
                    val isOwnProfile = it.profileId == it.viewerProfileId

                    val updatedFollowers = it.followers.copy(
                        items = it.followers.items.map { p -> syncMap[p.id]?.let { rel -> p.copy(relationship = rel) } ?: p }
                    )

                    // En el perfil propio se quitan de Following los perfiles que ya no se siguen ni están pendientes.
                    val updatedFollowing = if (isOwnProfile) {
                        it.following.copy(
                            items = it.following.items.mapNotNull { p ->
                                val rel = syncMap[p.id]
                                // Rows the map does not mention stay unchanged. Rows it does
                                // mention are kept with the new relationship if they were just
                                // unfollowed, are followed, or are ACCEPTED or PENDING; all other
                                // rows are dropped.
                                if (rel == null) {
                                    p
                                } else if (p.id in it.unfollowedFollowingVisibleIds || rel.isFollowing) {
                                    p.copy(relationship = rel)
                                } else if (rel.followingStatus == AccessLevel.ACCEPTED || rel.followingStatus == AccessLevel.PENDING) {
                                    p.copy(relationship = rel)
                                } else null
                            }
                        )
                    } else {
                        // On someone else's profile rows are never dropped; only their
                        // relationships are replaced.
                        it.following.copy(
                            items = it.following.items.map { p -> syncMap[p.id]?.let { rel -> p.copy(relationship = rel) } ?: p }
                        )
                    }

                    it.copy(
                        followers = updatedFollowers,
                        following = updatedFollowing
                    )
                }
            }

            // Clears both error fields together, so no banner is left with only half its data.
            BannerHelper -> {
                _state.update { it.copy(errorFailure = null, errorMessage = null) }
            }
        }
    }

    /**
     * Loads one page for a tab and merges it into state. isRefresh marks a full reload,
     * isPagination a next-page load, and page is the cursor to ask for, with 0 meaning the first
     * page.
     */
    fun fetchFeed(isRefresh: Boolean, tab: ConnectionTab, page: Int = 0, isPagination: Boolean = false) {
        val feedState = _state.value
        val targetProfileId = feedState.profileId
        // Nothing loads before Initialize has set a profile id.
        if (targetProfileId.isBlank()) return

        // The query is read when the call is made, so a debounced call uses the latest text stored
        // by Search.
        val currentQuery = feedState.sectionFor(tab).query.trim()

        // Raises the tab's loading flags before the request starts. isSearching follows
        // isPagination, not whether a query is set.
        updateSectionFor(tab) {
            it.copy(
                isLoading = isRefresh,
                isLoadingMore = isPagination,
                isSearching = isPagination
            )
        }

        // Clears any earlier error, so a banner from the last failure disappears when the next
        // load starts.
        _state.update { it.copy(errorFailure = null, errorMessage = null) }

        viewModelScope.launch(Dispatchers.IO) {
            // An empty query loads the plain connections list, and any other query uses the search
            // repository. Both use a page size of 50.
            val result = if (currentQuery.isEmpty()) feedRepository.getProfileConnections(targetProfileId, tab, 50, page)
                else feedUseCase.getSearchConnections(targetProfileId, tab, currentQuery, 50, page)

            if (result is Response.Success) {
                val response = result.data
                val items = response.profiles
                val targetResource = tab
                val totalSum = items.size

                _state.update {
                    val currentList = it.sectionFor(tab).items

                    // On the viewer's own Following tab, only followed, accepted or pending
                    // profiles are kept. Ids just unfollowed in this screen are also left out.
                    val filteredList = if (targetResource == ConnectionTab.FOLLOWING && targetProfileId == it.viewerProfileId) {
                        items.filter { p ->
                            (p.relationship?.isFollowing == true ||
                                    p.relationship?.followingStatus == AccessLevel.ACCEPTED ||
                                    p.relationship?.followingStatus == AccessLevel.PENDING) &&
                                    p.id !in it.unfollowedFollowingVisibleIds
                        }
                    } else {
                        items
                    }

                    // The first page replaces the list. Later pages are appended, and distinctBy
                    // keeps the first copy of each id, so rows already shown win over repeats.
                    val newList = if (page == 0) filteredList else (currentList + filteredList).distinctBy { p -> p.id }

                    // hasLoadedAtLeastOnce becomes true here and also on error, and nextCursor
                    // comes from the response, with null or 0 ending paging.
                    val updatedSection = it.sectionFor(tab).copy(
                        items = newList,
                        isLoading = false,
                        isLoadingMore = false,
                        isSearching = false,
                        hasLoadedAtLeastOnce = true,
                        nextCursor = response.nextCursor
                    )

                    // Counts come from the page size before filtering. On the viewer's own
                    // profile, page 0 sets the count (50 rows give 50), and later pages keep the
                    // stored count, using the page size only when it is null.
                    if (targetResource == ConnectionTab.FOLLOWERS && targetProfileId == it.viewerProfileId) {
                        it.copy(
                            followers = updatedSection,
                            followersCount = if (page == 0) totalSum else it.followersCount ?: totalSum
                        )
                    } else if (targetResource == ConnectionTab.FOLLOWING && targetProfileId == it.viewerProfileId) {
                        it.copy(
                            following = updatedSection,
                            followingCount = if (page == 0) totalSum else it.followingCount ?: totalSum
                        )
                    } else if (targetResource == ConnectionTab.FOLLOWERS) {
                        // On other profiles the count always becomes the size of the latest page,
                        // even for a later page.
                        it.copy(
                            followers = updatedSection,
                            followersCount = totalSum
                        )
                    } else {
                        it.copy(
                            following = updatedSection,
                            followingCount = totalSum
                        )
                    }
                }
            } else if (result is Response.Error) {
                // The failed section is built from a snapshot taken now and written after the
                // error fields. Loading stops and the section counts as loaded, so refreshIfEmpty
                // will not retry on its own.
                val failedSection = _state.value.sectionFor(tab).copy(
                    isLoading = false,
                    isLoadingMore = false,
                    isSearching = false,
                    hasLoadedAtLeastOnce = true
                )

                _state.update { it.copy(errorFailure = mapFailure(result.failure), errorMessage = result.errorMessage) }
                updateSectionFor(tab) { failedSection }
            }
        }
    }

    /**
     * Picks the section for a tab. The when must cover every ConnectionTab value, so adding a tab
     * forces a case here.
     */
    fun ProfileConnectionsUiState.sectionFor(tab: ConnectionTab): ProfileConnectionsTabUIState = when (tab) {
        ConnectionTab.FOLLOWERS -> followers
        ConnectionTab.FOLLOWING -> following
    }

    /**
     * Replaces one tab's section inside an atomic update, so a transform that runs at the same
     * moment cannot overwrite the other tab.
     */
    fun updateSectionFor(
        tab: ConnectionTab,
        transform: (ProfileConnectionsTabUIState) -> ProfileConnectionsTabUIState
    ) {
        _state.update {
            when (tab) {
                ConnectionTab.FOLLOWERS -> it.copy(followers = transform(it.followers))
                ConnectionTab.FOLLOWING -> it.copy(following = transform(it.following))
            }
        }
    }

    /** [updateSectionFor] under the name the connections page job calls. */
    fun updateSection(tab: ConnectionTab, transform: (ProfileConnectionsTabUIState) -> ProfileConnectionsTabUIState) =
        updateSectionFor(tab, transform)

    /**
     * Fetches a tab at most once until it has loaded. Being loaded also covers a failed first
     * load.
     */
    fun refreshIfEmpty(tab: ConnectionTab) {
        val section = _state.value.sectionFor(tab)
        if (!section.hasLoadedAtLeastOnce && !section.isLoading) {
            fetchFeed(isRefresh = true, tab = tab)
        }
    }
}
