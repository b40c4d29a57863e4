package app.feed3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import app.location.permission.FlagHolder
import app.location.permission.ShareTarget
import app.social.network.ProfileConnectionsRepository
import app.social.network.SearchConnectionsRepository
import app.melbetro.SendMessageUseCase
import kotlinx.coroutines.Dispatchers
import profilemodel.Profile
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import app.feed2.FeedPostListItem
import kotlinx.coroutines.launch

/**
 * Holds share-related state and actions.
 */
class MelbeTroViewModel(
    val repository: SendMessageUseCase,
    val tracker: ProfileConnectionsRepository,
    val preferences: SearchConnectionsRepository,
    val analytics: AnalyticsBridge,
    val melbeTroCoordinator: FlagHolder
) : ViewModel() {

    val uiState = MutableStateFlow(PostShareUiState())
    val uiStateFlow = uiState.asStateFlow()

    val events = MutableSharedFlow<Any>()
    val eventsFlow = events.asSharedFlow()

    var searchJob: Job? = null
    var currentChatId: String? = null

    /**
     * Loads one page of chats from the stored cursor, or from 0 on refresh; requires currentChatId
     * to be set.
     */
    fun loadChats(forceRefresh: Boolean) {
        val chatId = currentChatId ?: return
        val current = uiState.value
        val targetCursor = if (forceRefresh) 0 else current.followingNextCursor
        // A cursor of 0 without refresh means no further page exists, so paging stops.
        if (!forceRefresh && targetCursor == 0) return
        // Skips paging while a load is already running, so the same page is not fetched twice; a
        // refresh is not blocked.
        if (!forceRefresh && (current.isLoadingProfiles || current.isLoadingMoreProfiles)) return

        viewModelScope.launch(Dispatchers.IO) {
            loadFollowingProfiles(this@MelbeTroViewModel, chatId, targetCursor, forceRefresh)
        }
    }

    fun submitSearch() {
        val state = uiState.value
        // With no search text, submitting pages the plain chat list instead.
        if (!state.hasSearchText) {
            loadChats(false)
            return
        }
        val trimmed = state.searchText.trim()
        if (trimmed.isBlank()) return
        searchChats(trimmed, forceRefresh = false)
    }

    /**
     * The raw text is stored for display; only the trimmed text drives the search.
     */
    fun onSearchQueryChanged(text: String) {
        val trimmed = text.trim()
        uiState.update { it.copy(searchText = text) }
        // Cancels the previous pending search so only the latest query runs.
        searchJob?.cancel()
        // An empty or whitespace-only query clears the results and cursor instead of searching.
        if (trimmed.isEmpty()) {
            uiState.update {
                it.copy(
                    searchProfiles = emptyList(),
                    searchNextCursor = 0,
                    isSearchingProfiles = false,
                    isLoadingMoreSearchProfiles = false
                )
            }
            return
        }
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            hideAfterDelay(this@MelbeTroViewModel, trimmed)
        }
    }

    // The names the share sheet calls: the next page of either list, and an emptied search.
    fun loadMoreFollowingProfiles() = loadChats(false)

    fun loadMoreSearchProfiles() = searchChats(uiState.value.searchText.trim(), forceRefresh = false)

    fun clearSearch() = onSearchQueryChanged("")

    fun searchChats(query: String, forceRefresh: Boolean) {
        val chatId = currentChatId ?: return
        if (query.isBlank()) return
        val current = uiState.value
        val targetCursor = if (forceRefresh) 0 else current.searchNextCursor
        // Same paging rule as loadChats: cursor 0 means no more results unless refreshing.
        if (!forceRefresh && targetCursor == 0) return
        if (!forceRefresh && (current.isSearchingProfiles || current.isLoadingMoreSearchProfiles)) return

        val normalizedQuery = query.trim()
        viewModelScope.launch(Dispatchers.IO) {
            loadSearchProfiles(this@MelbeTroViewModel, chatId, normalizedQuery, targetCursor, forceRefresh)
        }
    }

    fun shareToChats(
        chatIds: List<String>,
        shareTarget: ShareTarget,
        postId: Long?,
        reactionType: Long?,
        commentId: String?
    ) {
        val validIds = ArrayList<String>()
        // Duplicates and blank ids are dropped, so ["a","a"," "] sends only to "a".
        for (id in chatIds.distinct()) {
            if (!id.isBlank()) validIds.add(id)
        }
        if (validIds.isEmpty()) return
        // Only one share may run at once; isSending is reset by the share coroutine.
        if (uiState.value.isSending) return

        uiState.update { it.copy(isSending = true) }
        melbeTroCoordinator.setActive(true)

        viewModelScope.launch(Dispatchers.IO) {
            ShareToChatsCoroutine(
                validIds,
                this@MelbeTroViewModel,
                postId,
                reactionType,
                commentId,
                shareTarget
            ).run()
        }
    }

    /**
     * The share sheet (FeedShareUiKt) names whose followed profiles it lists: [profile]'s id becomes
     * the owner the loaders check ([currentChatId]). Guess: a new owner reloads the list, since
     * the sheet's first load may run before the owner is set.
     */
    fun setCurrentProfile(profile: Profile) {
        if (currentChatId == profile.id) return
        currentChatId = profile.id
        loadChats(forceRefresh = true)
    }

    /** The profiles the running share goes to ([sendToProfiles]); [shareEvents] hands them on once it is sent. */
    private var sharingProfiles: List<Profile> = emptyList()

    /**
     * The share sheet's send button (FeedShareUiKt): the shared target goes as a message to the chat
     * of each of [profiles] ([shareToChats]; a profile's id is its chat id, as in [setCurrentProfile]),
     * with [commentId], [targetPostId] and [targetLink] in the order the compiled send
     * (PostShareUploader) hands them to it. Guess: [title] and [post] are only what the sheet shows.
     */
    fun sendToProfiles(
        profiles: List<Profile>,
        title: String,
        post: FeedPostListItem,
        shareTarget: ShareTarget,
        commentId: Long?,
        targetPostId: Long?,
        targetLink: String?
    ) {
        sharingProfiles = profiles
        shareToChats(profiles.map { it.id }, shareTarget, commentId, targetPostId, targetLink)
    }

    /** A share that reached every chat ([ChatShareEvent.Sent]), as the profiles it went to: the sheet then clears its selection and closes. */
    val shareEvents: Flow<List<Profile>>
        get() = events.filterIsInstance<ChatShareEvent.Sent>().map { sharingProfiles }
}
