/*
 * Drives a group-management screen by keeping one ManageGroupUiState in a state flow, loading the
 * selected group, paging through its members and pending requests, and running two searches: one
 * for the manage list and one for the bottom sheet. Screen events arrive as ManageGroupActions and
 * are mostly turned into MemberAction values for the second onAction. That onAction either updates
 * the state or launches an action object on the IO dispatcher, passing this view model in. Search
 * text flows through two query state flows, whose collectors, started in init, call loadMembers
 * and loadAdmins. Pagination guards rely on the loading flags and cursors kept in the state. Most
 * loads and member actions return early until selectGroup or ScheduleTask has set groupId.
 */
package app.functions

import app.format.SnackbarType
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapter.ProxyAdapter
import app.analytics3.AnalyticsBridge
import app.progress.usecase.WidgetWeightSource
import app.social.state.SocialStateEmitter
import app.social.groups2.ChartNavigator
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.location.permission.ErrorMapper
import feed.FollowRepository
import feed.PageHelper
import app.social.groups2.ApiRepository
import app.social.groups2.GroupCache
import app.social.groups2.GroupManagePageLoader
import app.social.groups2.GroupInvitesFetcher as GroupMembersRepository
import app.social.groups2.SessionHelper
import com.dalrivo.technologies.Draleto.refactor.ui.social.groupDetail.manageGroup.ManageGroupActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import social.notifications.MemberStatusUpdater

class ManageMembersViewModel(
    private val chartNavigator: ChartNavigator,
    val apiRepository: ApiRepository,
    val membersRepository: GroupMembersRepository,
    val cache: GroupCache,
    val followRepository: FollowRepository,
    val proxyAdapter: MemberStatusUpdater,
    val groupFollowRepository: FollowRepository,
    private val feedRepository: FollowRepository,
    val memberStatusUpdater: MemberStatusUpdater,
    private val sessionHelper: SessionHelper,
    val pageHelper: PageHelper,
    val widgetWeightSource: WidgetWeightSource,
    private val socialFeedRefreshCoordinator: SocialStateEmitter,
    val analyticsBridge: AnalyticsBridge,
    val context: Context
) : ViewModel() {
    /**
     * The single source of screen state; every change goes through update, so concurrent
     * coroutines rewrite it atomically from the latest value.
     */
    val uiState = MutableStateFlow(
        ManageGroupUiState()
    )
    /**
     * Carries localized user messages; with the BUFFERED capacity, sends only suspend once the
     * buffer is full.
     */
    val eventChannel = Channel<String>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each message to only one collector, so a second collector would split
     * the messages rather than duplicate them.
     */
    val events = eventChannel.receiveAsFlow()
    /**
     * Search text of the bottom sheet; the init collector turns every distinct value into a fresh
     * loadAdmins call.
     */
    val bottomSheetQuery = MutableStateFlow("")
    /**
     * Search text of the manage list; the init collector turns every distinct value into a fresh
     * loadMembers call.
     */
    val searchQuery = MutableStateFlow("")

    /**
     * Both collectors start at construction, each with the initial empty query, which the loaders
     * ignore as blank. Each collector runs its loader to completion before it takes the next
     * value. A StateFlow gives a slow collector only its latest value, so queries typed during a
     * load are skipped except the newest.
     */
    init {

        // Búsqueda de miembros en el manage principal
        viewModelScope.launch {
            searchQuery.collect { query ->
                loadMembers(query, loadMore = false)
            }
        }

        // Búsqueda de miembros en el bottom sheet
        viewModelScope.launch {
            bottomSheetQuery.collect { query ->
                loadAdmins(query, loadMore = false)
            }
        }
    }

    // loadMore: pide la siguiente página usando el cursor actual en lugar de empezar una búsqueda nueva
    internal suspend fun loadMembers(query: String, loadMore: Boolean) {
        // 1. Obtención y validación de parámetros iniciales (Guard Clauses)
        val groupId = uiState.value.groupId ?: return
        // The state is read once here, so all the guards below judge the same snapshot.
        val currentState = uiState.value
        val trimmedQuery = query.trim()

        // A blank query returns before any state change, so the list shown for the previous query
        // stays as it is.
        if (trimmedQuery.isBlank()) return

        // A fresh search starts from no cursor. A next page is refused while any search or page
        // load runs, and also when no cursor is left.
        val cursor = if (loadMore) currentState.manageMembersSearchNextCursor else null
        if (loadMore) {
            when {
                currentState.isSearchingManageMembers -> return
                currentState.isLoadingMoreManageMembersSearch -> return
                cursor == null -> return
            }
        }
        // A page is only appended to results of the same query. SearchManageMembers stores
        // manageMembersQuery before it sets searchQuery, so shown results for "ann" accept a call
        // with "ann ", while a call with "bo" returns.
        if (loadMore && trimmedQuery != currentState.manageMembersQuery.trim()) {
            return
        }

        // 2. Actualización de estado para indicar carga
        uiState.update {
            // A fresh search empties the list and cursor first, so pages from an older query can
            // never be appended to it.
            when {
                loadMore -> it.copy(isLoadingMoreManageMembersSearch = true)
                else -> it.copy(
                    isSearchingManageMembers = true,
                    isLoadingMoreManageMembersSearch = false,
                    filteredManageMembers = emptyList(),
                    manageMembersSearchNextCursor = null
                )
            }
        }

        // 3. Ejecución de la petición
        val result = withContext(Dispatchers.IO) {
            // Runs the page request built from this view model, the group id, the trimmed query
            // and the cursor (null for the first page) on the IO dispatcher.
            FetchGroupPage(this@ManageMembersViewModel, groupId, trimmedQuery, cursor)()
        }

        // 4. Procesamiento del resultado y manejo de errores
        when (result) {
            is Response.Success -> {
                // Se descarta el resultado si el query cambió mientras cargaba
                val currentQueryTrimmed = searchQuery.value.trim()
                // Only fresh searches are checked. On discard, the flags stay set, and the
                // collector then loads the newer query, whose update resets them.
                when {
                    !loadMore && currentQueryTrimmed != trimmedQuery -> return
                }

                // Se excluyen los perfiles que ya están en la lista de administradores
                val adminIds = uiState.value.admins.map { it.id }.toSet()
                // Example: admins with ids {a} and a page [a, b] leave [b], so admins never show
                // in the manage list.
                val mappedMembers = result.data.items.filter { it.id !in adminIds }

                uiState.update {
                    it.copy(
                        isSearchingManageMembers = false,
                        isLoadingMoreManageMembersSearch = false,
                        errorFailure = null,
                        filteredManageMembers = when {
                            // distinctBy keeps the first copy of each id: shown [b, c] plus page
                            // [c, d] gives [b, c, d].
                            loadMore -> (it.filteredManageMembers + mappedMembers).distinctBy { item -> item.id }
                            else -> mappedMembers
                        },
                        manageMembersSearchNextCursor = result.data.cursor
                    )
                }
            }
            is Response.Error -> {
                // The list and cursor are kept on failure, so a later load-more retries from the
                // same cursor.
                uiState.update {
                    it.copy(
                        isSearchingManageMembers = false,
                        isLoadingMoreManageMembersSearch = false,
                        errorFailure = ErrorMapper.map(result.failure)
                    )
                }
            }
        }
    }

    // loadMore: pide la siguiente página usando el cursor actual en lugar de empezar una búsqueda nueva
    suspend fun loadAdmins(query: String, loadMore: Boolean) {
        // 1. Obtención y normalización de parámetros iniciales (Guard Clauses)
        val groupId = uiState.value.groupId ?: return
        // One snapshot feeds every guard below.
        val currentState = uiState.value
        val trimmedQuery = query.trim()

        // A blank query, including the empty one that ClearSearch sets, leaves the bottom-sheet
        // results untouched.
        if (trimmedQuery.isBlank()) return

        // The same page guards as loadMembers, applied to the bottom-sheet flags and cursor.
        val cursor = if (loadMore) currentState.searchMembersNextCursor else null
        if (loadMore) {
            when {
                currentState.isSearchingMembers -> return
                currentState.isLoadingMoreSearchMembers -> return
                cursor == null -> return
            }
        }
        // searchMembersActiveQuery is stored already trimmed when each fresh search starts, so the
        // plain comparison matches a trimmed query.
        if (loadMore && trimmedQuery != currentState.searchMembersActiveQuery) {
            return
        }

        // 2. Actualización de estado reactivo para mostrar indicadores de carga
        uiState.update {
            // A fresh search records its query as active at once, so a load-more for an older
            // query is refused while it runs.
            when {
                loadMore -> it.copy(isLoadingMoreSearchMembers = true)
                else -> it.copy(
                    isSearchingMembers = true,
                    searchMembers = emptyList(),
                    searchMembersActiveQuery = trimmedQuery,
                    searchMembersNextCursor = null
                )
            }
        }

        // 3. Ejecución de la petición
        val result = withContext(Dispatchers.IO) {
            // Runs the limited page request for the bottom sheet on the IO dispatcher, with a null
            // cursor on a fresh search.
            FetchPageWithLimit(this@ManageMembersViewModel, groupId, trimmedQuery, cursor)()
        }

        // 4. Manejo del resultado y paginación
        when (result) {
            is Response.Success -> {
                // Se descarta el resultado si el query cambió mientras cargaba
                val currentSearchQueryTrimmed = bottomSheetQuery.value.trim()
                // Only a fresh result for a query the user has since changed is dropped; pages for
                // the active query are always kept.
                if (!loadMore && currentSearchQueryTrimmed != trimmedQuery) {
                    return
                }

                // Acumulación o sustitución de la colección según 'loadMore'
                uiState.update {
                    // Unlike loadMembers, admins are not filtered out here. Merged pages drop
                    // repeated ids, keeping the first: [a, b] plus [b, c] gives [a, b, c].
                    val newItems = if (loadMore) {
                        (it.searchMembers + result.data.items).distinctBy { item -> item.id }
                    } else {
                        result.data.items
                    }

                    it.copy(
                        isSearchingMembers = false,
                        isLoadingMoreSearchMembers = false,
                        errorFailure = null,
                        searchMembers = newItems,
                        searchMembersActiveQuery = trimmedQuery,
                        searchMembersNextCursor = result.data.cursor
                    )
                }
            }
            is Response.Error -> {
                // Results and cursor survive a failure; only the flags and error change.
                uiState.update {
                    it.copy(
                        isSearchingMembers = false,
                        isLoadingMoreSearchMembers = false,
                        errorFailure = ErrorMapper.map(result.failure)
                    )
                }
            }
        }
    }

    /**
     * Resolves the string resource with the held Context and sends it from its own coroutine, so
     * callers return at once even when the channel buffer is full.
     */
    private fun showLocalizedMessage(stringRes: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            eventChannel.send(context.getString(stringRes))
        }
    }

    /**
     * Records the group and clears the error synchronously, then loads in the background; callers
     * must not expect the group data when this returns.
     */
    fun selectGroup(id: Long, forceReload: Boolean) {
        uiState.update {
            it.copy(
                groupId = id,
                // Solo se conserva el estado de carga si el grupo ya estaba cargado y no se fuerza la recarga
                isLoading = if (!forceReload && it.group != null) it.isLoading else true,
                errorFailure = null
            )
        }
        // loadGroup switches isLoading back to false on both success and failure.
        viewModelScope.launch(Dispatchers.IO) {
            loadGroup(id)
        }
    }

    /**
     * Loads the group, its admins and the first pages of its members and pending requests (with the
     * signed-in user's profile id) into the state; a failure keeps the lists and sets the error.
     */
    private suspend fun loadGroup(groupId: Long) {
        // The profile id is read before loading so that both outcomes store it.
        val profileId = sessionHelper.currentProfileId()
        when (val result = GroupManagePageLoader(chartNavigator, groupId).load()) {
            is Response.Success -> uiState.update {
                val page = result.data
                it.copy(
                    currentProfileId = profileId, group = page.group, isLoading = false, errorFailure = null,
                    isLoadingMoreMembers = false, isLoadingMorePendingRequests = false, admins = page.admins,
                    members = page.members, pendingRequests = page.invites,
                    membersNextCursor = page.nextRegularCursor, pendingRequestsNextCursor = page.nextInviteCursor,
                )
            }
            is Response.Error -> uiState.update {
                // Group, admins, lists and cursors from an earlier load stay on screen; only the
                // error and loading flag change.
                it.copy(currentProfileId = profileId, isLoading = false, errorFailure = ErrorMapper.map(result.failure))
            }
        }
    }

    /**
     * The group-management screens' actions as the member actions above handle them; a removal by
     * profile id finds the profile in the shown lists, a transfer marks the transfer under way.
     */
    fun onAction(action: ManageGroupActions) {
        val state = uiState.value
        when (action) {
            // Both force a reload of the selected group. With no group selected, nothing happens.
            ManageGroupActions.LoadMembers, ManageGroupActions.Retry -> state.groupId?.let { selectGroup(it, forceReload = true) }
            // Member pagination goes through BannerAdapter, and manage-list pagination goes
            // through FallbackState, whose guards live in the second onAction.
            ManageGroupActions.LoadMoreMembers -> onAction(BannerAdapter)
            ManageGroupActions.LoadMoreManageMembers -> onAction(FallbackState)
            is ManageGroupActions.SearchMembers -> onAction(SearchMemberBottomSheet(action.query))
            // Sets the bottom-sheet query to empty; loadAdmins ignores blank queries, so the shown
            // results are not cleared.
            ManageGroupActions.ClearSearch -> onAction(SearchMemberBottomSheet(""))
            is ManageGroupActions.OnManageMembersQueryChange -> onAction(SearchManageMembers(action.query))
            is ManageGroupActions.AddAdmin -> onAction(AddAdmin(action.profile))
            is ManageGroupActions.RemoveMember -> removeShownMember(action.profileId)
            is ManageGroupActions.OnRemoveMember -> removeShownMember(action.profileId)
            is ManageGroupActions.LoadMorePendingRequests -> onAction(ReloadContinuation)
            is ManageGroupActions.AcceptRequest -> onAction(AcceptPendingRequest(action.profile))
            is ManageGroupActions.DeclineRequest -> onAction(DeclinePendingRequest(action.profile))
            is ManageGroupActions.SelectNewOwner -> uiState.update { it.copy(transferAssignedUserId = action.profile.id) }
            ManageGroupActions.ClearNewOwner -> uiState.update { it.copy(transferAssignedUserId = null) }
            is ManageGroupActions.TransferOwnership -> viewModelScope.launch(Dispatchers.IO) {
                // isAssigningOwner is raised before LeaveGroupAction runs with the chosen profile
                // id. It is then lowered and the selected owner is cleared once that call returns.
                uiState.update { it.copy(isAssigningOwner = true) }
                LeaveGroupAction(this@ManageMembersViewModel, action.profile.id)()
                uiState.update { it.copy(isAssigningOwner = false, transferAssignedUserId = null) }
            }
            ManageGroupActions.LeaveGroup -> onAction(LeaveCurrentGroup)
            // Runs the deletion action on the IO dispatcher; no loading flag is set for it here.
            ManageGroupActions.DeleteGroup -> viewModelScope.launch(Dispatchers.IO) { DeleteGroup(this@ManageMembersViewModel)() }
            ManageGroupActions.DismissError -> onAction(DismissDialog)
        }
    }

    /**
     * Maps an id to a shown profile, looking through members, then manage search results, then
     * admins, and taking the first match. An id found in none of them does nothing.
     */
    private fun removeShownMember(profileId: String) {
        val state = uiState.value
        (state.members + state.filteredManageMembers + state.admins).firstOrNull { it.id == profileId }
            ?.let { onAction(RemoveMember(it)) }
    }

    /** Shows the localized message [stringRes] of a member action's outcome. */
    fun handleDialogResult(stringRes: Int) = showLocalizedMessage(stringRes)

    /** Reloads the group after a member change; [reset] forces the loading state as selectGroup does. */
    fun selectMember(groupId: Long, reset: Boolean) = selectGroup(groupId, reset)

    /**
     * Handles the member actions. State-only cases change flows directly. Network cases need a
     * selected group, except the leave and transfer ones, and run their action object on the IO
     * dispatcher.
     */
    fun onAction(action: MemberAction) {
        when (action) {
            is ScheduleTask -> {
                val state = uiState.value
                val currentGroupId = state.groupId
                // Example: group 5 loaded and ScheduleTask(5) reuses the loading state;
                // ScheduleTask(7), or any id while no group is loaded, forces a reload.
                selectGroup(
                    id = action.id,
                    forceReload = currentGroupId != action.id || state.group == null
                )
            }
            is SearchMemberBottomSheet -> {
                // A StateFlow ignores an equal value, so repeating the same text does not search
                // again.
                bottomSheetQuery.value = action.query
            }
            is SearchManageMembers -> {
                // Stored before searchQuery, so loadMembers' load-more check already compares
                // against the new text.
                uiState.update { it.copy(manageMembersQuery = action.query) }
                searchQuery.value = action.query
            }
            FallbackState -> {
                // These checks mirror loadMembers' own guards. They avoid launching a coroutine
                // that would return straight away; loadMembers moves its request to IO itself.
                val trimmedQuery = searchQuery.value.trim()

                val state = uiState.value
                if (!trimmedQuery.isBlank() && trimmedQuery == state.manageMembersQuery.trim()) {
                    if (state.manageMembersSearchNextCursor != null) {
                        viewModelScope.launch { loadMembers(trimmedQuery, loadMore = true) }
                    }
                }
            }
            BannerAdapter -> {
                val state = uiState.value
                val groupId = state.groupId ?: return
                val cursor = state.membersNextCursor ?: return
                // The flag is set before the launch, so a second request arriving before the page
                // load starts is refused. loadGroup also resets it.
                if (!state.isLoading && !state.isLoadingMoreMembers) {
                    uiState.update { it.copy(isLoadingMoreMembers = true) }
                    viewModelScope.launch(Dispatchers.IO) {
                        MergeUniqueItems(this@ManageMembersViewModel, groupId, cursor)()
                    }
                }
            }
            ReloadContinuation -> {
                val state = uiState.value
                val groupId = state.groupId ?: return
                val cursor = state.pendingRequestsNextCursor ?: return
                // Same guarding as member pagination, using the pending-requests cursor and flag.
                if (!state.isLoading && !state.isLoadingMorePendingRequests) {
                    uiState.update { it.copy(isLoadingMorePendingRequests = true) }
                    viewModelScope.launch(Dispatchers.IO) {
                        LoadMoreItems(this@ManageMembersViewModel, groupId, cursor)()
                    }
                }
            }
            SearchMembersNextPage -> {
                val trimmedQuery = bottomSheetQuery.value.trim()

                val state = uiState.value
                // searchMembersActiveQuery is already trimmed, so it compares directly with the
                // trimmed bottom-sheet text.
                if (!trimmedQuery.isBlank() && trimmedQuery == state.searchMembersActiveQuery) {
                    if (state.searchMembersNextCursor != null) {
                        viewModelScope.launch { loadAdmins(trimmedQuery, loadMore = true) }
                    }
                }
            }
            is AddAdmin -> {
                val groupId = uiState.value.groupId
                if (groupId != null) {
                    viewModelScope.launch(Dispatchers.IO) {
                        SetAdminRole(this@ManageMembersViewModel, groupId, action.member)()
                    }
                }
            }
            is DemoteAdmin -> {
                val state = uiState.value
                val groupId = state.groupId
                if (groupId != null) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // Passes the state snapshot taken at dispatch, not the state current when
                        // the action runs.
                        SetMemberRole(this@ManageMembersViewModel, groupId, action.admin, state)()
                    }
                }
            }
            is RemoveMember -> {
                val groupId = uiState.value.groupId
                if (groupId != null) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // Removing a member and declining a pending request both run
                        // RemoveMemberAction with the chosen profile.
                        RemoveMemberAction(this@ManageMembersViewModel, groupId, action.member).execute()
                    }
                }
            }
            is AcceptPendingRequest -> {
                val groupId = uiState.value.groupId
                if (groupId != null) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // Accepting a request runs SetMemberStatus for that profile.
                        SetMemberStatus(this@ManageMembersViewModel, groupId, action.member)()
                    }
                }
            }
            is DeclinePendingRequest -> {
                val groupId = uiState.value.groupId
                if (groupId != null) {
                    viewModelScope.launch(Dispatchers.IO) {
                        RemoveMemberAction(this@ManageMembersViewModel, groupId, action.member).execute()
                    }
                }
            }
            is TransferOwnerAction -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Unlike ManageGroupActions.TransferOwnership, this path sets no
                    // isAssigningOwner flag.
                    LeaveGroupAction(this@ManageMembersViewModel, action.id)()
                }
            }
            LeaveCurrentGroup -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // A null id is passed here, while the transfer paths pass the chosen profile
                    // id.
                    LeaveGroupAction(this@ManageMembersViewModel, null)()
                }
            }
            DismissDialog -> {
                // Only clears the error; lists, cursors and loading flags are untouched.
                uiState.update { it.copy(errorFailure = null) }
            }
        }
    }

    companion object {
        /**
         * Shows the outcome of a member or group action as its localized message; [type] is the
         * snackbar's tone, which the text channel does not carry.
         */
        fun handleDialogResult(viewModel: ManageMembersViewModel, stringRes: Int, type: SnackbarType) {
            viewModel.showLocalizedMessage(stringRes)
        }
    }

    /** The group-management page's source (group, admins, first pages of members and requests), as LoadUserGroupState reads it. */
    val userRepository: GroupDetailsSource get() = GroupDetailsSource(chartNavigator)
}
