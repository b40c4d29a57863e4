/*
 * Holds the conversations screen state in one StateFlow and changes it in response to the
 * ChatAction values passed to onAction. Loading, returning to the screen and realtime updates all
 * end in fetchConversations, which hands the view model to RefreshSearchStateLambda. The realtime
 * collector is started by setActive(true) and stopped by setActive(false), and collectJob is
 * cleared on stop so it can be restarted. Search is debounced through SearchQueryUpdate on a
 * searchJob that each new query cancels. filterByQuery filters the loaded contacts synchronously
 * when a chat is read and for the helper classes, which reach injected dependencies and fields
 * through internal properties.
 */
package app.social.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import content.ContentInfoParams
import chatmodel.ContactItem
import app.melbetro.ConversationFlagUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import data.chat.ConversationListMapper
import data.chat.UnreadStatusMapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the conversations list and its search.
 */
@HiltViewModel
class MessagesViewModel @Inject constructor(
    private val chatRepository: ConversationListMapper,
    private val contactRepository: UnreadStatusMapper,
    private val preferences: ConversationFlagUseCase,
    private val analytics: ContentInfoParams
) : ViewModel() {

    /**
     * The state is built positionally, so the arguments must stay in the order of the
     * MessagesUiState constructor.
     */
    private val _uiState = MutableStateFlow(
        MessagesUiState(true, false, false, true, null, null, emptyList(), "", emptyList(), 0, false, false, false)
    )
    /**
     * The mutable flow itself is exposed so that SearchQueryUpdate can apply its results with
     * update.
     */
    val uiState = _uiState

    /**
     * Null means no realtime collecting is running; setActive(false) resets it to null so that a
     * later activation starts a fresh collector.
     */
    private var collectJob: Job? = null
    private var currentUsername: String? = null
    private var isActive = false
    private var hasLoaded = false

    fun startCollecting() {
        collectJob?.cancel()

        // The previous collector was cancelled above, so at most one realtime collector started
        // here is live at a time.
        collectJob = viewModelScope.launch(Dispatchers.IO) {
            val repository = chatRepository
            // collect handles emissions one at a time, so each reload finishes before the next
            // update triggers another one.
            repository.realtimeUpdates().collect {
                // Reload conversations when realtime messages arrive
                fetchConversations(this@MessagesViewModel)
            }
        }
    }

    /**
     * Holds the pending debounced search; each new query cancels it, so only the latest query's
     * delayed filter normally runs.
     */
    private var searchJob: Job? = null

    /** [onAction] under the name the messages screen's jobs send actions by. */
    fun dispatch(action: ChatAction) = onAction(action)

    /** The conversations and unread-status sources under the names the refresh job reads. */
    internal val conversationListMapper: ConversationListMapper get() = chatRepository
    internal val unreadStatusMapper: UnreadStatusMapper get() = contactRepository

    /** The chat-flags use case, whose repository the push-token job registers the device with. */
    internal val pushInfo: ConversationFlagUseCase get() = preferences

    /** Set once the chat push token has been registered (RegisterPushTokenLambda). */
    var pushTokenRegistered: Boolean = false

    /** [filterByQuery] under the name the refresh job rebuilds the search results by. */
    fun filterContacts(query: String, contacts: List<ContactItem>): List<ContactItem> = filterByQuery(query, contacts)

    /** Loads the conversations again, as a realtime update does. */
    internal suspend fun reloadMessages() = fetchConversations(this)

    fun onAction(action: ChatAction) {
        when (action) {
            is LoadContacts -> {
                val username = action.profileId
                // A blank profile id leaves both the stored user and the state untouched.
                if (username.isBlank()) return

                currentUsername = username
                if (!hasLoaded) {
                    viewModelScope.launch(Dispatchers.IO) {
                        hasLoaded = true
                    }
                }

                if (isActive && collectJob == null) {
                    startCollecting()
                }

                // The spinner choice depends on what is already loaded: with no contacts isLoading
                // is true and isRefreshing false, while with contacts and forceRefresh set
                // isLoading is false and isRefreshing true.
                _uiState.update { state ->
                    state.copy(
                        isLoading = state.contacts.isEmpty(),
                        isRefreshing = action.forceRefresh && state.contacts.isNotEmpty(),
                        errorFailure = null,
                        errorMessage = null
                    )
                }

                viewModelScope.launch(Dispatchers.IO) {
                    fetchConversations(this@MessagesViewModel)
                }
            }

            is SearchQuery -> {
                // The trimmed text drives filtering, but searchText keeps the raw input;
                // SearchQueryUpdate trims it again before comparing, so " bob " and "bob" count as
                // the same query.
                val query = action.input.trim()
                searchJob?.cancel()
                // A blank query clears the results at once, with no debounce.
                if (query.isBlank()) {
                    _uiState.update {
                        it.copy(
                            searchText = action.input,
                            searchResults = emptyList(),
                            isSearchingProfiles = false,
                            searchScrollPosition = 0,
                            hasSearchError = false
                        )
                    }
                } else {
                    _uiState.update {
                        it.copy(
                            searchText = action.input,
                            isSearchingProfiles = true,
                            searchScrollPosition = 0,
                            hasSearchError = false
                        )
                    }
                    searchJob = viewModelScope.launch(Dispatchers.Default) {
                        SearchQueryUpdate(this@MessagesViewModel, query)()
                    }
                }
            }

            is ReadChat -> {
                val updatedContacts = _uiState.value.contacts.map {
                    // The null check keeps conversations without an id from matching a read action
                    // that carries a null id.
                    if (it.conversationId != null && it.conversationId == action.conversationId) {
                        it.copy(unread = false)
                    } else it
                }
                // The search results are rebuilt from the updated list and the current search text
                // so that an open search shows the read state too.
                _uiState.update { state ->
                    state.copy(
                        contacts = updatedContacts,
                        searchResults = filterByQuery(state.searchText.trim(), updatedContacts),
                        hasUnreadChats = updatedContacts.any { it.isMarkedUnread }
                    )
                }
            }

            PullToRefresh -> {}

            ClearSearch -> {}

            DismissError -> {
                _uiState.update {
                    it.copy(errorFailure = null, errorMessage = null)
                }
            }
        }
    }

    /**
     * wasInactive is true only on a false-to-true change, so calling setActive(true) twice reloads
     * once.
     */
    fun setActive(active: Boolean) {
        val wasInactive = !isActive && active
        isActive = active

        if (!active) {
            collectJob?.cancel()
            collectJob = null
            return
        }

        if (collectJob == null) {
            startCollecting()
        }

        // A reload on return happens only after LoadContacts has stored a user.
        if (wasInactive && currentUsername != null) {
            viewModelScope.launch(Dispatchers.IO) {
                fetchConversations(this@MessagesViewModel)
            }
        }
    }

    override fun onCleared() {
        collectJob?.cancel()
        searchJob?.cancel()
        super.onCleared()
    }

    /**
     * For RealtimeUpdatesObserver: the chat-flags use case, whose repository carries the realtime
     * updates ([pushInfo] under another name); the user whose conversations are loaded (set by
     * LoadContacts; guess: the observer's "open conversation" is this loaded list); and whether the
     * screen is active, which is when realtime collecting runs (setActive).
     */
    internal val socialInfo: ConversationFlagUseCase get() = preferences
    internal val currentConversation: String? get() = currentUsername
    internal val isRealtimeEnabled: Boolean get() = isActive

    companion object {
        /**
         * Matches on the username or on the chatId as text, ignoring case; query "12" matches
         * chatId 123. A blank query always yields an empty list.
         */
        internal fun filterByQuery(query: String, contacts: List<ContactItem>): List<ContactItem> =
            if (query.isBlank()) {
                emptyList()
            } else {
                contacts.filter {
                    it.profile.username.contains(query, ignoreCase = true) ||
                            it.chatId.toString().contains(query, ignoreCase = true)
                }
            }

        private suspend fun fetchConversations(viewModel: MessagesViewModel) {
            // coroutineScope suspends until every coroutine the lambda launches in this scope has
            // finished, so callers see the reload complete.
            coroutineScope {
                RefreshSearchStateLambda(viewModel)(this)
            }
        }
    }
}
