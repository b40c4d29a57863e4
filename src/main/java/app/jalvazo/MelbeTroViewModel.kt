package app.jalvazo

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import app.compose.lambdas.SetChatSessionCoroutine
import app.location.permission.FlagHolder
import app.melbetro.ChatMessagesPageUseCase
import app.melbetro.ChatOnlineStatusUseCase
import app.melbetro.FindConversationIdUseCase
import app.melbetro.MelbeTroSyncUseCase
import app.melbetro.SendMessageUseCase
import app.social.chat.ChatMessage
import app.social.chat.DateSeparatorItem
import app.social.chat.MelbeTroMessagesPage
import app.social.chat.MessageContent
import app.social.chat.OwnMessage
import app.social.chat.OwnMessageWithReply
import app.sync3.MelbeTroRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MelbeTroRealtimeUpdate
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MelbeTroSocketStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.RealtimeEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import melbetro.ChatClosedAction
import profilemodel.Profile

/**
 * ViewModel of the direct-message chat with one contact: its messages, typing and online state, and
 * the realtime connection that keeps them current.
 */
@HiltViewModel
class MelbeTroViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    val repository: MelbeTroRepository,
    val remoteRepository: ChatMessagesPageUseCase,
    val conversationUseCase: FindConversationIdUseCase,
    val onlineStatusUseCase: ChatOnlineStatusUseCase,
    val realtimeRepository: SendMessageUseCase,
    val syncUseCase: MelbeTroSyncUseCase,
    val fileUploader: AnalyticsBridge,
    val coordinator: FlagHolder
) : ViewModel() {

    val uiState = MutableStateFlow(
        MelbeTroUIState(
            isKeyboardUp = false,
            errorFailure = null,
            isLoading = false,
            isLoadingMore = false,
            nextCursor = null,
            isAllMessagesLoaded = false,
            conversationId = null,
            contactProfile = Profile(),
            currentMessage = "",
            chatItems = emptyList(),
            isSendingMessage = false,
            selectedReplyMessage = null,
            scrollItemId = null,
            isImageUploading = false,
            currentImageUri = null,
            isContactTyping = false,
            isContactOnline = false
        )
    )

    var realtimeJob: Job? = null
    var messageLoadJob: Job? = null
    private var typingJob: Job? = null

    /** Seed of the temporary ids of messages not yet confirmed by the server; restarts per chat. */
    var tempIdSeed = 0L
    var isForeground = false
    var wasForeground = false

    /** Whether the contact has been told that this user is typing. */
    var typingActive = false

    /** Set while the realtime connection is down, so the chat catches up once it is back. */
    var shouldReload = false

    /** Last list position per contact id. */
    val pendingMessages = HashMap<String, Any>()

    fun logRealtime(message: String) {
        Log.d(TAG, message)
    }

    /** Shows the chat with [contact], keeping it when it is already the one shown. */
    fun setChatSession(contact: Profile, conversationId: Long?) {
        viewModelScope.launch { SetChatSessionCoroutine(this@MelbeTroViewModel, contact, conversationId).invoke(this) }
    }

    fun onAction(action: ConversationAction) {
        when (action) {
            is SetMessage -> onMessageChanged(action.text)
            is SelectMessage -> uiState.update { it.copy(selectedReplyMessage = action.reply) }
            is SelectGalleryImage -> uiState.update { it.copy(currentImageUri = action.uri) }
            ChatClosedAction -> {
                isForeground = false
                stopTyping()
            }
        }
    }

    /**
     * The first keystroke tells the contact that this user types; two seconds after the last one
     * setTyping ends it.
     */
    private fun onMessageChanged(text: String) {
        uiState.update { it.copy(currentMessage = text) }
        if (text.isBlank()) {
            stopTyping()
            return
        }
        val conversationId = uiState.value.conversationId
        if (!typingActive && conversationId != null) {
            typingActive = true
            viewModelScope.launch(Dispatchers.IO) { SetConversationFlagLambda(this@MelbeTroViewModel, conversationId, true).invoke() }
        }
        typingJob?.cancel()
        typingJob = viewModelScope.launch(Dispatchers.IO) { refreshTypingAfterDelay(this@MelbeTroViewModel) }
    }

    /** Ends the typing status of [conversationId] once the user has paused. */
    fun setTyping(conversationId: Long?) {
        if (!typingActive) return
        typingActive = false
        if (conversationId != null) {
            viewModelScope.launch(Dispatchers.IO) { SetConversationFlagLambda(this@MelbeTroViewModel, conversationId, false).invoke() }
        }
    }

    fun stopTyping() {
        typingJob?.cancel()
        setTyping(uiState.value.conversationId)
    }

    /** (Re)starts collecting the realtime updates of the chat socket. */
    fun startRealtimeObserver() {
        realtimeJob?.cancel()
        realtimeJob = viewModelScope.launch(Dispatchers.IO) { ObserveMessagesLambda(this@MelbeTroViewModel).invoke(this) }
    }

    fun disconnectRealtime() {
        stopTyping()
        realtimeJob?.cancel()
        realtimeJob = null
        logRealtime("Realtime disconnected conversationId=${uiState.value.conversationId}")
    }

    /** Loads the first page of an opened conversation. */
    fun loadConversation(conversationId: Long) {
        messageLoadJob?.cancel()
        messageLoadJob = viewModelScope.launch(Dispatchers.IO) {
            loadMessages(this@MelbeTroViewModel, conversationId, uiState.value)
        }
    }

    /** Loads older pages until the message of scrollItemId is in the chat, or no page is left. */
    suspend fun loadUntilMessage(conversationId: Long) {
        while (true) {
            val state = uiState.value
            val target = state.scrollItemId ?: return
            if (state.conversationId != conversationId || state.isAllMessagesLoaded) return
            if (state.chatItems.any { it is ChatMessage && it.id == target }) return
            uiState.update { it.copy(isLoadingMore = true) }
            loadMessages(this, conversationId, state)
            // A failed page leaves the cursor where it was: stop instead of asking again.
            if (uiState.value.nextCursor == state.nextCursor) return
        }
    }

    /** Adds one page of older messages; a page without a next cursor is the last. */
    fun applyMessagePage(page: MelbeTroMessagesPage) {
        val messages = page.messages.filterIsInstance<ChatMessage>()
        uiState.update { state ->
            state.copy(
                isLoading = false,
                isLoadingMore = false,
                errorFailure = null,
                nextCursor = page.nextCursor,
                isAllMessagesLoaded = page.nextCursor == null,
                conversationId = page.conversationId,
                chatItems = mergeMessages(state.chatItems, messages)
            )
        }
    }

    /** Fetches the messages sent after the newest one shown, e.g. those missed while offline. */
    suspend fun syncAfterReconnect(conversationId: Long) {
        val state = uiState.value
        if (state.conversationId != conversationId) return
        val newest = state.chatItems.filterIsInstance<ChatMessage>().filterNot { it.isPending }.maxByOrNull { it.sentDate }
        if (newest == null) {
            loadConversation(conversationId)
            return
        }
        val cursor = MelbeTroSyncCursor(newest.id, syncTimestamp(newest.sentDate))
        logRealtime("Sync after reconnect conversationId=$conversationId afterMessageId=${cursor.messageId}")
        when (val response = syncUseCase.syncMessages(
            conversationId, state.contactProfile.id, cursor.messageId, cursor.timestamp, SYNC_PAGE_SIZE
        )) {
            is Response.Success -> uiState.update {
                if (it.conversationId != conversationId) it else it.copy(chatItems = mergeMessages(it.chatItems, response.data))
            }
            is Response.Error -> logRealtime(
                "Sync after reconnect failed conversationId=$conversationId failure=${response.failure} errorMessage=${response.errorMessage}"
            )
        }
    }

    suspend fun processRealtimeUpdate(update: MelbeTroRealtimeUpdate) {
        when (update) {
            is MelbeTroRealtimeUpdate.Connection -> {
                logRealtime("Realtime connection status=${update.status} conversationId=${uiState.value.conversationId}")
                when (update.status) {
                    MelbeTroSocketStatus.CONNECTED -> if (shouldReload) {
                        shouldReload = false
                        uiState.value.conversationId?.let { syncConversation(this, it) }
                    }
                    MelbeTroSocketStatus.RECONNECTING, MelbeTroSocketStatus.DISCONNECTED -> {
                        shouldReload = true
                        uiState.update { it.copy(isContactTyping = false) }
                    }
                    MelbeTroSocketStatus.CONNECTING -> Unit
                }
            }
            is MelbeTroRealtimeUpdate.Failure -> {
                logRealtime("Realtime failure=${update.throwable} isAuthFailure=${update.isAuthFailure}")
                uiState.update { it.copy(errorFailure = update.throwable) }
            }
            is MelbeTroRealtimeUpdate.Event -> handleRealtimeEvent(update.payload)
        }
    }

    /** Typing events set the contact's typing flag; a new message is fetched and marked read. */
    private suspend fun handleRealtimeEvent(event: RealtimeEvent) {
        val state = uiState.value
        val contactId = state.contactProfile.id
        val conversationId = event.getConversationId()
        val isThisChat = if (conversationId != null && state.conversationId != null) {
            conversationId == state.conversationId
        } else {
            event.getProfileId() == contactId
        }
        if (!isThisChat) return
        val typing = event.isTyping()
        if (typing != null) {
            if (event.getProfileId() == contactId) uiState.update { it.copy(isContactTyping = typing) }
            return
        }
        val message = event.getMessage() ?: return
        val id = conversationId ?: return
        if (state.conversationId == null) {
            // The first message of a new conversation: it now has an id to load from.
            uiState.update { it.copy(conversationId = id) }
            loadConversation(id)
        } else {
            syncConversation(this, id)
        }
        if (message.senderProfileId == contactId) {
            uiState.update { it.copy(isContactTyping = false) }
            markConversationRead(this, id)
        }
    }

    /** Sorts the messages by date with a DateSeparatorItem before each day's first message. */
    fun withDateSeparators(messages: List<ChatMessage>): List<Any?> {
        val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.ROOT)
        val items = ArrayList<Any?>()
        var lastDay: String? = null
        for (message in messages.sortedBy { it.sentDate }) {
            val day = dayFormat.format(message.sentDate)
            if (day != lastDay) {
                items.add(DateSeparatorItem(message.sentDate))
                lastDay = day
            }
            items.add(message)
        }
        return items
    }

    /** Server messages replace shown ones of the same id; pending messages stay. */
    private fun mergeMessages(current: List<Any?>, incoming: List<ChatMessage>): List<Any?> {
        val shown = current.filterIsInstance<ChatMessage>()
        val confirmed = (incoming + shown.filterNot { it.isPending }).distinctBy { it.id }
        return withDateSeparators(confirmed + shown.filter { it.isPending })
    }

    private fun syncTimestamp(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(date)

    companion object {
        private const val TAG = "MelbeTroViewModel"
        private const val SYNC_PAGE_SIZE = 50
    }

    /**
     * Opens the chat with [contact] when the chat screen enters composition or its keys change;
     * [conversationId] is the screen's optional conversation id (guess: the same as setChatSession).
     */
    fun loadChat(contact: Profile, conversationId: Long?) = setChatSession(contact, conversationId)

    /** The chat screen left composition: the contact no longer sees this user typing. */
    fun onChatClosed() = onAction(ChatClosedAction)

    /**
     * Sends [text] from the chat screen's input: it shows at once as a pending message of the user
     * (quoting the picked reply, if any), the input and the reply are cleared, and [SendMessageLambda]
     * sends it to the chat's contact and swaps in the server's copy, or removes it on failure.
     * Guess: blank text is not sent, and temporary ids count down from [tempIdSeed] below zero so they
     * never meet a server id; [contact] is the one the chat shows.
     */
    fun sendMessage(contact: Profile, text: String) {
        if (text.isBlank()) return
        stopTyping()
        tempIdSeed -= 1
        val content = MessageContent(text = text)
        val reply = uiState.value.selectedReplyMessage
        val message = if (reply != null) {
            OwnMessageWithReply(tempIdSeed, content, reply, Date(), true, true)
        } else {
            OwnMessage(tempIdSeed, content, Date(), true, true)
        }
        uiState.update { state ->
            state.copy(
                currentMessage = "",
                selectedReplyMessage = null,
                isSendingMessage = true,
                chatItems = withDateSeparators(state.chatItems.filterIsInstance<ChatMessage>() + message)
            )
        }
        viewModelScope.launch(Dispatchers.IO) { SendMessageLambda(this@MelbeTroViewModel, message).invoke() }
    }
}
