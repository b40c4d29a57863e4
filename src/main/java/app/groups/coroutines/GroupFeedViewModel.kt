/*
 * Holds the state of a social search screen in one MutableStateFlow of SocialSearchUiState: the
 * user's groups, nearby suggested groups and people, and paged text-search results. Screen actions
 * arrive through the two onEvent overloads and the button helpers. These start IO coroutines in
 * viewModelScope, which call the repositories and fold each Response back into the state with
 * update. The init block collects the shared SocialStateEmitter, so group and profile changes made
 * elsewhere patch the lists shown here. searchQuery carries the user id for the location lookup
 * and the nearby loads, and the refresh, load-more and reload paths return early while it is null.
 */
package app.groups.coroutines

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import app.meal2.SessionStore
import app.progress.usecase.WidgetWeightSource
import app.social.data.SearchUseCase
import app.social.data.LocationResolver
import app.social.data.SuggestedProfilesFetcher
import app.social.data.SuggestedGroupsRepository
import app.social.network.ProfileRepository
import app.social.data.UserGroupsRepository
import app.social.state.SocialStateEmitter
import app.social2.LoadPostsUseCase
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import feed.FollowRepository
import group.model.Group2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import profilemodel.FollowingStatus as AccessLevel
import profilemodel.Profile
import analytics.FeedTab as FollowSource
import analytics.GroupsTab
import analytics.GroupSection

/**
 * Lists on this screen are patched in place by id, so a group or profile only changes if it is
 * already in a list when an update arrives.
 */
class GroupFeedViewModel(
    private val context: Context,
    private val geocoder: LocationResolver,
    private val nearbyGroupsRepository: SuggestedProfilesFetcher,
    private val nearbyFoodRepository: SuggestedGroupsRepository,
    private val groupRepository: SearchUseCase,
    val sessionStore: FollowRepository,
    val userRepository: FollowRepository,
    val profileRepository: LoadPostsUseCase,
    val membershipRepository: UserGroupsRepository,
    private val postRepository: ProfileRepository,
    val analytics: AnalyticsBridge,
    private val socialFeedRefreshCoordinator: SocialStateEmitter,
    private val mediaRepository: WidgetWeightSource
) : ViewModel() {

    /** The shared social state the group jobs emit to and collect from. */
    val feedRefreshCoordinator: SocialStateEmitter get() = socialFeedRefreshCoordinator

    /**
     * The membership calls (joinGroup(groupId, profileId)) under the name the join job
     * ([MembershipUpdater]) reads: the seventh argument, SwitchingProvider2 case 64's Oi.f_2 (D8), the
     * same repository the home feed's join job (JoinGroupHandler) joins through.
     */
    val groupsRepository: FollowRepository get() = userRepository

    /**
     * Every change goes through update, which retries its lambda on a concurrent write. This
     * matters because the group, suggested-groups, suggested-people and search loads run at the
     * same time on IO threads, and each must keep the fields the others set.
     */
    val uiState = MutableStateFlow(SocialSearchUiState())
/**
 * With no replay, an event emitted while nothing collects is lost. The single extra buffer slot
 * lets one emission go through without suspending while a collector is busy.
 */
private val _events = MutableSharedFlow<BadgeType>(
    extraBufferCapacity = 1
)
    val events = _events.asSharedFlow()

    /**
     * Despite its name, this holds the user id. updateSearchQuery and setCurrentUserId set it, and
     * getCoordinates and both nearby loads send it as userId. The text typed into search lives in
     * uiState.searchText instead.
     */
    var searchQuery: String? = null

    /**
     * Paging cursor for the text search only. It is reset to null on each new query, and
     * fetchGroupPage overwrites it with the server's nextCursor, so null after a page means no
     * further page.
     */
    private var cursor: String? = null

    private var searchJob: Job? = null
    /**
     * Bumped on every text change. A running fetchGroupPage keeps the value it started with and
     * drops its result once the two differ. loadSuggestedGroups checks it the same way.
     */
    var requestId: Long = 0
    private val mutex = Mutex()
    /**
     * Cached result of the first successful location lookup. A failed lookup leaves it null, so
     * the next caller tries again.
     */
    private var coordinates: Pair<Double, Double>? = null

    init {
        viewModelScope.launch {
            // Only membersCount and relationship are merged into matching entries (see
            // mergeFilters). The same group is patched in the user's groups, the suggestions and
            // any GroupResult in the search results.
            socialFeedRefreshCoordinator.groupUpdates.collect { updated ->
                uiState.update { state ->
                    state.copy(
                        userGroups = state.userGroups.map { if (it.id == updated.id) mergeFilters(it, updated) else it },
                        suggestedGroups = state.suggestedGroups.map { if (it.id == updated.id) mergeFilters(it, updated) else it },
                        searchResults = state.searchResults.map { if (it is GroupResult && it.group.id == updated.id) GroupResult(mergeFilters(it.group, updated)) else it }
                    )
                }
            }
        }
        viewModelScope.launch {
            // An updated profile replaces the whole matching entry in suggestedPeople. Search
            // results holding that profile are left as they are.
            socialFeedRefreshCoordinator.profileUpdates.collect { profile ->
                uiState.update { state ->
                    state.copy(
                        suggestedPeople = state.suggestedPeople.map { if (it.id == profile.id) profile else it }
                    )
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Collection is sequential: fetchNearbyData returns only after both nearby loads have
            // joined, so the next refresh request is handled after the previous one finishes.
            socialFeedRefreshCoordinator.refreshRequests.collect {
                val query = searchQuery ?: return@collect
                fetchNearbyData(query)
            }
        }
    }

    /** The search screen's back step: empties the query, as typing it away does (results and cursor cleared). */
    fun clearSearch() = onEvent(SearchTextChanged(""))

    /**
     * The search screen's follow button, which hands over the profile id: the suggested or found
     * profile of that id is followed or unfollowed ([FollowPerson]); an id not shown is ignored.
     */
    fun toggleFollow(profileId: String, follow: Boolean) {
        // Suggested people are searched first; the search results are consulted only when no
        // suggested profile has that id.
        val state = uiState.value
        val profile = state.suggestedPeople.firstOrNull { it.id == profileId }
            ?: state.searchResults.firstNotNullOfOrNull { (it as? ProfileResult)?.profile?.takeIf { p -> p.id == profileId } }
            ?: return
        onEvent(FollowPerson(profile, follow))
    }

    /**
     * The search screen's join button, which hands over the group id: the suggested or found group of
     * that id is joined ([JoinGroupRequest], from the suggested-groups component); an id not shown is
     * ignored.
     */
    fun joinGroup(groupId: String) {
        val state = uiState.value
        // Group ids are compared by their string form because the button passes a String.
        val group = state.suggestedGroups.firstOrNull { it.id.toString() == groupId }
            ?: state.searchResults.firstNotNullOfOrNull { (it as? GroupResult)?.group?.takeIf { g -> g.id.toString() == groupId } }
            ?: return
        onEvent(JoinGroupRequest(group, GroupsTab.SUGGESTED_GROUPS_COMPONENT))
    }

    fun onEvent(event: BadgeType) {
            // Each branch only starts work and returns at once; all network calls run in
            // viewModelScope coroutines on Dispatchers.IO.
            when (event) {
                is LoadSuggestedData -> {
                    // Starts the full load (user groups, then nearby groups and people) for the
                    // given id and records it as searchQuery.
                    updateSearchQuery(event.profileId)
                }
                is SearchTextChanged -> {
                    val text = event.text
                    // The trimmed text decides whether to search, but the untrimmed text decides
                    // isSearchMode. For example, "  " shows search mode with an empty result list
                    // and sends no request.
                    val query = text.trim().toString()

                    uiState.update {
                        it.copy(
                            searchText = text,
                            isSearchMode = text.isNotEmpty()
                        )
                    }

                    // Cancelling the previous job and bumping the id together handle both cases. A
                    // cancelled job ends silently in fetchGroupPage's catch, and a response that
                    // still arrives is dropped by the id check. For example, typing "a" then "ab"
                    // gives ids 1 and 2, so a late page for "a" is ignored.
                    searchJob?.cancel()
                    requestId++

                    val localRequest = requestId

                    // An emptied query clears the results and the cursor without a request, so the
                    // next query starts from the first page.
                    if (query.isEmpty()) {
                        uiState.update {
                            it.copy(
                                searchResults = emptyList(),
                                isSearching = false
                            )
                        }
                        cursor = null
                        return
                    }

                    uiState.update { it.copy(isSearching = true, errorMessage = null) }

                    // refresh = true resets the cursor and replaces the result list instead of
                    // appending.
                    searchJob = viewModelScope.launch(Dispatchers.IO) {
                        fetchGroupPage(
                            query = query,
                            refresh = true,
                            requestId = localRequest
                        )
                    }
                }
                BannerCallback -> {
                    // Loads the next search page, only when there is text, the last page reported
                    // a cursor, and no first-page search is still running.
                    val query = uiState.value.searchText

                    if (query.isNotEmpty() && cursor != null && !uiState.value.isSearching) {
                        viewModelScope.launch(Dispatchers.IO) {
                            // Passes the current requestId, so a new query typed before this page
                            // returns makes fetchGroupPage drop it.
                            fetchGroupPage(
                                query = query,
                                refresh = false,
                                requestId = requestId
                            )
                        }
                    }
                }
                // Next page of suggested groups, appended by fetchNearbyFood with whenLoadMore =
                // true. It is skipped while a load is running or when no next cursor is stored.
                FallbackState -> {
                    val query = searchQuery ?: return
                    if (uiState.value.isLoadingSuggestedGroups) return
                    val nextCursor = uiState.value.suggestedGroupsNextCursor ?: return
                    // a cursor of 0 means there are no more pages
                    if (nextCursor == 0) return
                    viewModelScope.launch(Dispatchers.IO) {
                        fetchNearbyFood(query, nextCursor, true)
                    }
                }
                // Next page of suggested people, loaded by fetchNearbyGroups with the same guards
                // as the suggested-groups page above.
                BannerAdapter -> {
                    val query = searchQuery ?: return
                    if (uiState.value.isLoadingSuggestedPeople) return
                    val nextCursor = uiState.value.suggestedPeopleNextCursor ?: return
                    // a cursor of 0 means there are no more pages
                    if (nextCursor == 0) return
                    viewModelScope.launch(Dispatchers.IO) {
                        fetchNearbyGroups(query, nextCursor, true)
                    }
                }

                is FollowPerson -> {
                    viewModelScope.launch(Dispatchers.IO) {
                        // Only the local followingProfileIds set changes here: the id is added on
                        // follow and removed on unfollow.
                        toggleUserPrivacy(event.isFollow, event.profile, event.source)
                    }
                }

                is JoinGroupRequest -> {
                    viewModelScope.launch(Dispatchers.IO) {
                        // The join itself is done by MembershipUpdater, which receives this view
                        // model together with the group and the source.
                        MembershipUpdater(this@GroupFeedViewModel, event.group, event.source)()
                    }
                }

                AxisLabelFunction -> {
                    uiState.update {
                        // The whole state goes back to its defaults. The cursor, requestId and
                        // searchQuery fields are not part of uiState and keep their values.
                        SocialSearchUiState()
                    }
                }
                BaseViewModelUtils -> {
                    // Reloads the first page of both nearby lists for the stored user id; nothing
                    // happens while it is null.
                    val query = searchQuery ?: return
                    viewModelScope.launch(Dispatchers.IO) {
                        fetchNearbyData(query)
                    }
                }
            }
    }

    /**
     * The argument is sent as the community parameter with no cursor or limit, so the first page
     * of the user's groups replaces the list.
     */
    private suspend fun fetchGroups(community: String) {
        uiState.update { it.copy(isLoadingUserGroups = true, errorMessage = null) }
        when (val result = membershipRepository.getUserGroups(
            community = community,
            cursor = null,
            limit = null
        )) {
            is Response.Success -> {
                val groups = result.data.groups.map { groupDto ->
                    groupDto.toGroup()
                }
                // The next cursor is stored as userGroupCursor; no code here reads it to load
                // further pages.
                val nextCursor = result.data.nextCursor
                uiState.update {
                    it.copy(
                        userGroups = groups,
                        userGroupCursor = nextCursor,
                        isLoadingUserGroups = false
                    )
                }
            }

            is Response.Error -> {
                // On failure the list is emptied, so groups from an earlier load are not shown as
                // current.
                result.failure.printStackTrace()
                uiState.update {
                    it.copy(
                        userGroups = emptyList(),
                        isLoadingUserGroups = false
                    )
                }
            }
        }
    }


    /**
     * A member count of zero or less in the update is treated as unknown and the old count is
     * kept. A null relationship also keeps the old one. For example, old 12 and new 0 gives 12.
     */
    // The names the outlined jobs of this package (GroupsFlowCollector, RefreshAction,
    // UserProfileLoader, ScreenLoader, GroupPageLoader, GroupPageRefresher) call these by.
    internal fun mergeSocialFiltersFrom(oldOne: Group2, newOne: Group2): Group2 = mergeFilters(oldOne, newOne)
    /**
     * Thin aliases so that callers outside the class reach these private loaders.
     */
    internal suspend fun loadGroups(profileId: String) = fetchGroups(profileId)
    internal suspend fun resolveCoordinates(): Pair<Double, Double>? = getCoordinates()
    internal suspend fun loadNearbyFood(userId: String?, page: Int?, showLoader: Boolean) = fetchNearbyFood(userId, page, showLoader)
    internal suspend fun loadNearbyGroups(userId: String?, page: Int?, showLoader: Boolean) = fetchNearbyGroups(userId, page, showLoader)
    // LaunchLoadersLambda's suggestions loader (LoadSuggestionsAction): the suggested groups from the
    // first page, in the (query, null, false) form fetchNearbyData starts them with.
    internal suspend fun loadSuggestions(userId: String?, page: Int?, showLoader: Boolean) = fetchNearbyFood(userId, page, showLoader)

    private fun mergeFilters(oldOne: Group2, newOne: Group2): Group2 {
        // Only membersCount and relationship come from the update, and every other field of the
        // old group is kept. For example, old 12 and new 15 gives 15.
        val memberCount = if (newOne.membersCount <= 0) oldOne.membersCount else newOne.membersCount
        return oldOne.copy(
            membersCount = memberCount,
            relationship = newOne.relationship ?: oldOne.relationship
        )
    }

    private suspend fun toggleUserPrivacy(
        isFollow: Boolean,
        profile: Profile,
        source: FollowSource
    ) {
        // No request is sent here. The set is rebuilt with the id added or removed, so a repeated
        // follow of the same id changes nothing.
        uiState.update { state ->
            state.copy(
                followingProfileIds = if (isFollow) state.followingProfileIds + profile.id
                else state.followingProfileIds - profile.id
            )
        }
    }

    private suspend fun joinGroup(
        group: Group2,
        type: ExploreOptionType
    ) {
        if (userRepository.isUserLoggedIn()) {
            viewModelScope.launch(Dispatchers.IO) {
                when (val response = membershipRepository.updateMembership(
                    group.id,
                    MembershipRequestPayload(group.relationship?.isMember == true)
                )) {
                    is Response.Success -> {
                        val group = if (response.data.memberCount == null) group else group.copy(
                            relationship = response.data.relationship,
                            membersCount = response.data.memberCount
                        )
                        when(type){
                            ExploreOptionType.NEARBY_FOOD, ExploreOptionType.NEARBY_PEOPLE -> {
                                analytics.log(
                                    LogEvent.SOCIAL,
                                    AnalyticsUtils.eventAttributes(
                                        SocialAnalyticsRules.SUGGESTED_GROUP_JOINED,
                                        AnalyticsUtils.socialGroupAttributes(group)
                                    )
                                )
                            }
                            ExploreOptionType.SEARCH, ExploreOptionType.SMART_SEARCH -> {
                                analytics.log(
                                    LogEvent.SOCIAL,
                                    AnalyticsUtils.eventAttributes(
                                        SocialAnalyticsRules.SEARCH_GROUP_JOINED,
                                        AnalyticsUtils.socialGroupAttributes(group)
                                    )
                                )

                            }
                        }
                        uiState.update { state ->
                            val g = group.copy(isRequestLoading = false)
                            state.copy(
                                suggestedGroups = state.suggestedGroups.replace(
                                    "Suggested | JoinCommunity",
                                    g
                                ),
                                searchResults = state.searchResults.replace(
                                    "Search | JoinCommunity",
                                    g
                                ),
                                errorMessage = null,
                                userGroups = if (response.data.relationship?.isMember == true) {
                                    state.userGroups + g
                                } else {
                                    state.userGroups.replace("SuggestedNear | JoinCommunity", g)
                                }
                            )
                        }
                    }
                    is Response.Error -> {
                        uiState.update { state ->
                            val g = group.copy(isRequestLoading = false)
                            state.copy(
                                suggestedGroups = state.suggestedGroups.replace(
                                    "Suggested | JoinCommunity",
                                    g
                                ),
                                searchResults = state.searchResults.replace(
                                    "Search | JoinCommunity",
                                    g
                                ),
                                errorMessage = response.failure.message
                            )
                        }
                    }
                }
            }
        }

    }
    suspend fun fetchGroupPage(
        query: String,
        refresh: Boolean,
        requestId: Long
    ) {

        // Resetting before the request makes a refresh fetch the first page even when an earlier
        // query left a cursor.
        if (refresh) cursor = null

        try {
            // Pages of 20 items, starting from the stored cursor.
            when (val result = groupRepository.searchItems(query, 20, cursor)) {

                is Response.Success -> {

                    // results of an outdated search are dropped
                    if (requestId != this.requestId) return

                    // The cursor is taken only after the staleness check, so an outdated response
                    // cannot move the paging position of the current query.
                    cursor = result.data.nextCursor

                    uiState.update {
                        // A refresh replaces the results, and a further page is appended to the
                        // existing list.
                        it.copy(
                            searchResults = if (refresh) result.data.items
                            else it.searchResults.orEmpty() + result.data.items
                            ,
                            isSearching = false
                        )
                    }
                }

                is Response.Error -> {

                    // The same staleness rule as on success: an error from an outdated search does
                    // not overwrite the current state.
                    if (requestId != this.requestId) return

                    uiState.update {
                        it.copy(
                            errorMessage = result.failure.message,
                            isSearching = false
                        )
                    }
                }
            }

        } catch (_: CancellationException) {
            // cancelled, do nothing
        }
    }




    private suspend fun getCoordinates(): Pair<Double, Double>? {
        // The lock makes concurrent callers, such as the two nearby loads started together, wait
        // for one lookup; the second then returns the cached value.
        return mutex.withLock {
            coordinates?.let { return@withLock it }

            // The lookup is keyed by searchQuery, which holds the user id.
            val resolved = geocoder.resolveLocation(
                userId = searchQuery
            )

            if (resolved != null) {
                coordinates = resolved
            }

            resolved
        }
    }

    fun updateSearchQuery(query: String) {
        searchQuery = query
        uiState.update {
            it.copy(
                isLoading = true,
                isLoadingUserGroups = true,
                isLoadingSuggestedGroups = true,
                isLoadingSuggestedPeople = true,
                errorMessage = null
            )
        }

        // User groups load first, then the nearby lists; fetchNearbyData waits for both of its
        // loads, so completion covers all three.
        viewModelScope
            .launch(Dispatchers.IO) {
                fetchGroups(query)
                fetchNearbyData(query)
            }.invokeOnCompletion {
                // The overall loading flags are cleared only on normal completion. On cancellation
                // or failure they stay as they were set above.
                if (it == null){
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            isLoadingUserGroups = false
                        )
                    }
                }
            }
    }

    private suspend fun fetchNearbyData(query: String?) {
        // Without coordinates neither nearby load is started and no error is set here.
        val coords = getCoordinates() ?: return

        // Both loads run in viewModelScope, not as children of this coroutine, so they run in
        // parallel and the joins only wait. Cancelling the caller would not cancel them.
        val foodJob = viewModelScope.launch(Dispatchers.IO) {
            fetchNearbyFood(query, null, false)
        }
        val peopleJob = viewModelScope.launch(Dispatchers.IO) {
            fetchNearbyGroups(query, null, false)
        }

        peopleJob.join()
        foodJob.join()
    }

    private suspend fun fetchNearbyFood(query: String?, cursor: Int?, whenLoadMore: Boolean) {
        uiState.update { it.copy(isLoadingSuggestedGroups = true) }
        // Reads the cache directly first and takes the mutex only when it is still empty.
        val coords = coordinates ?: getCoordinates()
        if (coords == null) {
            uiState.update {
                it.copy(
                    errorMessage = context.getString(R.string.social_location_unavailable),
                    isLoadingSuggestedGroups = false
                )
            }
            return
        }

        // The cursor is sent as offset. The event handler treats a returned nextCursor of 0 as the
        // end.
        when (val result = nearbyFoodRepository.fetchSuggestedGroups(
            latitude = coords.first,
            longitude = coords.second,
            limit = null,
            offset = cursor,
            userId = query
        )
        ) {
            is Response.Success -> {
                uiState.update {
                    it.copy(

                        suggestedGroups = if (whenLoadMore) it.suggestedGroups.orEmpty() + result.data.items else result.data.items,
                        suggestedGroupsNextCursor = result.data.nextCursor,
                        isLoadingSuggestedGroups = false
                    )
                }
            }

            is Response.Error -> {
                uiState.update {
                    it.copy(
                        errorMessage = result.failure.message,
                        isLoadingSuggestedGroups = false
                    )
                }
            }
        }
    }

    private suspend fun fetchNearbyGroups(query: String?, cursor: Int?, whenLoadMore: Boolean) {
        uiState.update { it.copy(isLoadingSuggestedPeople = true) }
        val coords = coordinates ?: getCoordinates()
        if (coords == null) {
            uiState.update {
                it.copy(
                    errorMessage = context.getString(R.string.social_location_unavailable_people),
                    isLoadingSuggestedPeople = false
                )
            }
            return
        }

        // Despite the names, this loads suggested people into suggestedPeople, using the people
        // repository with the cursor and the user id as query.
        when (val result = nearbyGroupsRepository.fetchSuggestedGroups(
            latitude = coords.first,
            longitude = coords.second,
            limit = null,
            cursor = cursor,
            query = query
        )
        ) {
            is Response.Success -> {
                uiState.update { state ->
                    val people =
                        if (whenLoadMore) state.suggestedPeople.orEmpty() + result.data.items
                        else result.data.items
                    // A profile counts as followed when isFollowing is true or its status is
                    // PENDING or ACCEPTED; profiles without a relationship are left out.
                    val followingIds = result.data.items.filter {
                        val relationship = it.relationship ?: return@filter false
                        relationship.isFollowing || relationship.followingStatus == AccessLevel.PENDING || relationship.followingStatus == AccessLevel.ACCEPTED
                    }.map { it.id }.let {
                        // A further page adds to the existing set, and a first page replaces it.
                        // For example, page one with A followed and B without a relationship gives
                        // {A}; page two with C pending gives {A, C}. Reloading the first page
                        // drops local toggles for profiles that are not on it.
                        if (whenLoadMore) state.followingProfileIds.orEmpty() + it
                        else it.toSet()
                    }
                    state.copy(
                        suggestedPeople = people,
                        suggestedPeopleNextCursor = result.data.nextCursor,
                        isLoadingSuggestedPeople = false,
                        followingProfileIds = followingIds,

                        )
                }

            }

            is Response.Error -> {
                uiState.update {
                    it.copy(
                        errorMessage = result.failure.message,
                        isLoadingSuggestedPeople = false
                    )
                }
            }
        }
    }








    /**
     * LaunchLoadersLambda's people loader (LoadFollowersAction): the suggested people from the first
     * page, in the (query, null, false) form fetchNearbyData starts them with; as [loadNearbyGroups].
     */
    internal suspend fun fetchGroupPage(userId: String?, page: Int?, showLoader: Boolean) = fetchNearbyGroups(userId, page, showLoader)

    /**
     * The search sheet's load when it opens (ViewModelLoadCoroutine): [UserProfileLoader], the signed-in
     * user's profile and then its groups.
     */
    val userProfileLoader: Lazy<UserProfileLoader> = lazy { UserProfileLoader(this) }

    /**
     * Loads the suggested groups' first page again for [searchQuery] ([fetchNearbyFood], as the
     * nearby data does), when GroupSearcher leaves a search. A newer search (another [requestId])
     * makes it return without loading. Guess.
     */
    suspend fun loadSuggestedGroups(requestId: Long) {
        // A search started after the caller captured its id makes this return without loading.
        if (requestId != this.requestId) return
        // First page of suggested groups again, replacing the list rather than appending.
        fetchNearbyFood(searchQuery, null, false)
    }

    /**
     * Records the signed-in user's id without loading anything: [searchQuery] is the user id the
     * nearby loads and refreshes send (fetchSuggestedGroups' userId, the location lookup). The
     * search route (SearchRoute) sets it again whenever the profile or either group list changes; a
     * null id is kept as null. Guess.
     */
    fun setCurrentUserId(userId: String?) {
        // Nothing is loaded here; the id is only used by later loads and by StartListening.
        searchQuery = userId
    }

    /**
     * What logs the section a group is opened from (CallbackDispatch kind 5, a group of the user's
     * groups list): [analytics], whose [AnalyticsBridge.selectSection] logs the "groupOpen" event. Guess.
     */
    val sectionTracker: AnalyticsBridge get() = analytics

    /**
     * The search route's events ([GroupEvent]), handed on to what the other search screens use:
     * the search text ([SearchTextChanged]), the join button ([joinGroup]) and the section log of a
     * group opened from the user's groups ([sectionTracker], as CallbackDispatch kind 5 logs it).
     * Guess: starting to listen loads the suggestions for the signed-in user ([searchQuery], set by
     * [setCurrentUserId]) when none are loaded yet, as the search screens' empty state does
     * ([LoadSuggestedData]); with no user id yet nothing is loaded.
     */
    fun onEvent(event: GroupEvent) {
        when (event) {
            GroupEvent.StartListening -> {
                // With no user id yet, starting to listen loads nothing.
                val userId = searchQuery ?: return
                val state = uiState.value
                // Suggestions are requested only while both lists are empty, so restarting a
                // screen that already shows them does not reload.
                if (state.suggestedPeople.isEmpty() && state.suggestedGroups.isEmpty()) {
                    onEvent(LoadSuggestedData(userId))
                }
            }
            is GroupEvent.SelectGroup -> sectionTracker.selectSection(GroupSection.MY_GROUPS_LIST)
            is GroupEvent.JoinGroup -> joinGroup(event.group.id.toString())
            is GroupEvent.SearchGroup -> onEvent(SearchTextChanged(event.query))
        }
    }
}
