/*
 * Drives the new-message screen's list of followed profiles and a search within them, and exposes
 * one immutable NewMessageUiState through uiState. onAction turns each CaloriesState action into a
 * state change or a call to loadFollowing or search. Those loaders make repository calls on
 * Dispatchers.IO and write the results back through _uiState.update. currentQuery holds the
 * profile id from Initialize; both loaders do nothing while it is null and discard any response
 * that arrives after it has changed. Paging keeps a next cursor in the state, where 0 means no
 * further page, and a next-page request is skipped while a loading flag reads true.
 */
package app.newmessage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed4.ConnectionTab
import app.location.permission.mapToSocialFailure
import app.social.network.ProfileConnectionsRepository
import app.social.network.SearchConnectionsRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// ─── ViewModel ────────────────────────────────────────────────────────────────

class NewMessageViewModel(
    private val repository: ProfileConnectionsRepository,
    private val searchRepository: SearchConnectionsRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(NewMessageUiState())
    val uiState: StateFlow<NewMessageUiState> = _uiState.asStateFlow()
    /**
     * Profile id from the last accepted Initialize; it stays null until then, so BackAction and
     * search do nothing before it.
     */
    private var currentQuery: String? = null
    /**
     * Only the debounced search launch is kept here; following loads and next-page searches are
     * never cancelled through it.
     */
    private var searchJob: Job? = null

    // ─── onAction ────────────────────────────────────────────────────────────

    fun onAction(action: CaloriesState) {
        when (action) {
            is Initialize -> {
                val query = action.profileId.trim()
                if (query.isBlank()) return
                // Same profile with a list already shown: refresh in place without resetting
                // state, and the refresh keeps the old list visible because
                // initialLoadingFollowing is already false.
                if (currentQuery == query && _uiState.value.followingProfiles.isNotEmpty()) {
                    loadFollowing(isRefresh = true)
                    return
                }
                currentQuery = query
                // A new profile cancels any pending search and resets the whole state, search text
                // included, before its first page loads.
                searchJob?.cancel()
                _uiState.value = NewMessageUiState()
                loadFollowing(isRefresh = true)
            }
            is Search -> {
                val searchText = action.input
                val trimmed = searchText.trim()
                // The text is stored untrimmed so the field shows what was typed; only the trimmed
                // form is searched and compared.
                _uiState.update { it.copy(searchText = searchText) }
                searchJob?.cancel()
                // Blank input clears search results at once without a request, and hasSearchText
                // turns false, so BackAction pages the following list again.
                if (trimmed.isEmpty()) {
                    _uiState.update {
                        it.copy(
                            isSearchingProfiles = false,
                            isLoadingMoreSearchProfiles = false,
                            searchProfiles = emptyList(),
                            searchNextCursor = 0
                        )
                    }
                    return
                }
                // Debounce typing before searching
                searchJob = viewModelScope.launch(Dispatchers.IO) {
                    // Each keystroke cancels the previous job, so only text left unchanged for 150
                    // ms reaches search.
                    delay(150)
                    search(trimmed, isRefresh = true)
                }
            }
            // Requests the next page of whichever list is active: following when the trimmed
            // search text is empty, search results otherwise.
            BackAction -> {
                val state = _uiState.value
                if (!state.hasSearchText) {
                    loadFollowing(isRefresh = false)
                } else {
                    val query = state.searchText.trim()
                    if (query.isNotBlank()) search(query, isRefresh = false)
                }
            }
            BannerHelper -> _uiState.update { it.copy(errorFailure = null) }
        }
    }

    // ─── Internal loaders ────────────────────────────────────────────────────

    private fun loadFollowing(isRefresh: Boolean) {
        val query = currentQuery ?: return
        val state = _uiState.value
        // A refresh starts at cursor 0. A next page uses the stored cursor, and 0 there means
        // nothing more to fetch, so the request is skipped.
        val cursor = if (isRefresh) 0 else state.followingNextCursor
        if (!isRefresh && (cursor == 0 || state.isLoadingProfiles || state.isLoadingMoreProfiles)) return

        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update { current ->
                if (isRefresh) {
                    // Before the first response the list is emptied; after it, the old list stays
                    // until the new page replaces it.
                    current.copy(
                        isLoadingProfiles = true, isLoadingMoreProfiles = false,
                        followingProfiles = if (current.initialLoadingFollowing) emptyList() else current.followingProfiles,
                        followingNextCursor = 0, errorFailure = null
                    )
                } else {
                    current.copy(isLoadingMoreProfiles = true)
                }
            }
            // Fetches the FOLLOWING tab of currentQuery, 20 profiles per page.
            val result = repository.getProfileConnections(
                profileId = query, tab = ConnectionTab.FOLLOWING, limit = 20, cursor = cursor
            )
            when (result) {
                is Response.Success -> {
                    // Drop results that belong to a profile that is no longer current
                    if (currentQuery != query) return@launch
                    // A refresh replaces the list; a next page appends, and distinctBy keeps the
                    // first copy of each id, e.g. [A,B] + [B,C] gives [A,B,C].
                    _uiState.update { current ->
                        current.copy(
                            initialLoadingFollowing = false, isLoadingProfiles = false, isLoadingMoreProfiles = false,
                            followingProfiles = if (isRefresh) result.data.profiles else (current.followingProfiles + result.data.profiles).distinctBy { it.id },
                            followingNextCursor = result.data.nextCursor
                        )
                    }
                }
                is Response.Error -> {
                    // Errors also end initial loading, so hasLoadedProfiles turns true even on
                    // failure while the existing list is kept.
                    if (currentQuery != query) return@launch
                    _uiState.update { current ->
                        current.copy(
                            initialLoadingFollowing = false, isLoadingProfiles = false, isLoadingMoreProfiles = false,
                            errorFailure = result.failure.mapToSocialFailure()
                        )
                    }
                }
            }
        }
    }

    private fun search(query: String, isRefresh: Boolean) {
        // The search covers the followed connections of currentQuery, so it needs a prior
        // Initialize.
        val currentUser = currentQuery ?: return
        if (query.isBlank()) return
        val state = _uiState.value
        val cursor = if (isRefresh) 0 else state.searchNextCursor
        // Same paging rule as loadFollowing: no next page from cursor 0 or while a search load
        // flag is set.
        if (!isRefresh && (cursor == 0 || state.isSearchingProfiles || state.isLoadingMoreSearchProfiles)) return

        val trimmedQuery = query.trim()
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update { current ->
                if (isRefresh) {
                    // Unlike the following refresh, a search refresh empties old results at once.
                    current.copy(
                        isSearchingProfiles = true, isLoadingMoreSearchProfiles = false,
                        searchProfiles = emptyList(), searchNextCursor = 0, errorFailure = null
                    )
                } else {
                    current.copy(isLoadingMoreSearchProfiles = true)
                }
            }
            val result = searchRepository.getSearchConnections(
                profileId = currentUser, tab = ConnectionTab.FOLLOWING, query = trimmedQuery, limit = 20, cursor = cursor
            )
            when (result) {
                is Response.Success -> {
                    // Drop results for a stale profile or a search text that has since changed
                    if (currentQuery != currentUser) return@launch
                    // Compared with the live trimmed text, so a response for "ab" is dropped once
                    // the field reads "abc".
                    if (_uiState.value.searchText.trim() != trimmedQuery) return@launch
                    _uiState.update { current ->
                        current.copy(
                            isSearchingProfiles = false, isLoadingMoreSearchProfiles = false,
                            searchProfiles = if (isRefresh) result.data.profiles else (current.searchProfiles + result.data.profiles).distinctBy { it.id },
                            searchNextCursor = result.data.nextCursor
                        )
                    }
                }
                is Response.Error -> {
                    // Outdated errors pass through the same two checks, so no error appears for a
                    // query or profile that is no longer current.
                    if (currentQuery != currentUser) return@launch
                    if (_uiState.value.searchText.trim() != trimmedQuery) return@launch
                    _uiState.update { current ->
                        current.copy(
                            isSearchingProfiles = false, isLoadingMoreSearchProfiles = false,
                            errorFailure = result.failure.mapToSocialFailure()
                        )
                    }
                }
            }
        }
    }
}
