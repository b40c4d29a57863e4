package app.jalvazo

import android.net.Uri
import app.social.chat.Reply
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import profilemodel.Profile

/**
 * Single immutable snapshot of the chat screen; changes go through copy() in update blocks, so
 * concurrent coroutines each apply their change to the latest state.
 */
data class MelbeTroUIState (
    val isKeyboardUp: Boolean,
    val errorFailure: SocialFailure?,
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val nextCursor: String?,
    val isAllMessagesLoaded: Boolean,
    val conversationId: Long?,
    val contactProfile: Profile,
    val currentMessage: String,
    val chatItems: List<Any?>,
    val isSendingMessage: Boolean,
    val selectedReplyMessage: Reply?,
    val scrollItemId: Long?,
    val isImageUploading: Boolean,
    val currentImageUri: Uri?,
    val isContactTyping: Boolean,
    val isContactOnline: Boolean
)
{
    /** The chat's rows under the name the chat row renderer (ProgressWidgetLambda) reads. */
    val messages: List<Any?> get() = chatItems

    /** The chat's error under the name the chat screen (ChatScreen.showChat) reads. */
    val failure: SocialFailure? get() = errorFailure
}
