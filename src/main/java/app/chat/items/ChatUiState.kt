package app.chat.items

import android.net.Uri
import app.retry.RetryAction

/**
 * The state of the coach chat screen: its entries, the chat they belong to (null until the first
 * reply creates it), the page cursor of older messages, what is in progress, the photos picked for
 * the next message and the request to retry after a failure.
 */
data class ChatUiState(
    val items: List<ChatItem> = emptyList(),
    val chatId: Long? = null,
    val cursor: String? = null,
    val isNewChat: Boolean = true,
    val isLoadingMessages: Boolean = false,
    val isSending: Boolean = false,
    val isTyping: Boolean = false,
    val showWelcomeMessage: Boolean = false,
    val showSuggestions: Boolean = false,
    val photos: List<Uri> = emptyList(),
    val maxImages: Int = 0,
    /** Until when the coach is unavailable to this user (epoch millis), null when it is available. */
    val expiredUntil: Long? = null,
    val retryAction: RetryAction? = null,
    /** A day insight's replies are being generated (SendObriLor shows one loading entry meanwhile). */
    val isReplyInsightLoading: Boolean = false,
    /**
     * The screen shows neither the input nor the trial banner at the bottom (CoachScreen pads the
     * list by nothing then). Guess: a flag the view model sets; nothing sets it yet.
     */
    val hidesInput: Boolean = false,
    /** A request to scroll the list, handled once by the coach screen and reset through onScrollTriggerHandled. */
    val scrollTrigger: Long? = null,
    /** The coach screen focuses the input and opens the keyboard while this is true. */
    val shouldFocusInput: Boolean = false,
    /** The coach's reply to a sent message is awaited (the send lambdas show a loading entry meanwhile). */
    val isWaitingResponse: Boolean = false,
    /** The last send failed. Guess: the send lambdas clear it on each new send. */
    val isError: Boolean = false,
) {
    /** The entries of the chat: [items]. */
    val messages: List<ChatItem> get() = items

    /** The open chat ([chatId]), which the coach's chat list marks as selected. */
    val selectedChatId: Long? get() = chatId

    /** Until when the coach screen shows its trial banner instead of the input: [expiredUntil]. */
    val trialEndsAt: Long? get() = expiredUntil

    /** The photos attached to the next message: [photos]. */
    val attachedImages: List<Uri> get() = photos

    /** [photos] under the name the coach's send logging (SendCoachMessageLambda) reads. */
    val selectedPhotos: List<Uri> get() = photos

    /** How many more photos the next message may take, out of [maxImages]. */
    val remainingImageSlots: Int get() = (maxImages - photos.size).coerceAtLeast(0)

    /** True while a message is sent or the coach's reply comes in; the screen sends nothing then. */
    val isRendering: Boolean get() = isSending || isTyping

    /** True while the messages of the chat load. */
    val isLoading: Boolean get() = isLoadingMessages

    /** The request to retry after a failure ([retryAction]), under the name the coach's retry button (CoachViewModelAction) reads. */
    val failedAction: RetryAction? get() = retryAction

    /**
     * The chat's messages have finished loading. Guess from PageSelector, which scrolls to a message
     * only once the list is loaded or up to date.
     */
    val isLoaded: Boolean get() = !isLoadingMessages

    /** No message is on its way and no reply is coming in, so the list holds the latest entries. Guess, as [isLoaded]. */
    val isUpdated: Boolean get() = !isRendering

    /** [maxImages] under the name the chat's photo picker (DispatchingCallback's kind 27) reads. */
    val maxAttachments: Int get() = maxImages

    /** [photos] under the name the chat's photo picker (DispatchingCallback's kind 27) reads. */
    val attachments: List<Uri> get() = photos

    /**
     * [copy] in the form the coach's send (SendCoachMessageLambda) calls: [messages] are the [items],
     * [isLoading] the reply awaited ([isWaitingResponse]) and [hasError] the failure flag ([isError]),
     * as SendChatRequestContinuation sets them. Guess: the state holds neither the input text nor
     * encoded photos, so [lastMessage] and [selectedPhotosEncoded] are not kept.
     */
    fun copy(
        messages: List<ChatItem>,
        lastMessage: String,
        isLoading: Boolean,
        hasError: Boolean,
        selectedPhotos: List<Uri>,
        selectedPhotosEncoded: List<String>,
    ): ChatUiState = copy(items = messages, isWaitingResponse = isLoading, isError = hasError, photos = selectedPhotos)
}
