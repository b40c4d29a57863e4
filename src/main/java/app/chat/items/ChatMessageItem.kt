package app.chat.items

import android.net.Uri
import java.util.UUID

/** A message the user sent to the coach: its [text] and the [images] attached to it. */
data class ChatMessageItem(
    override val id: String = UUID.randomUUID().toString(),
    val text: String = "",
    val images: List<Uri> = emptyList(),
    val isAnimated: Boolean = false,
    val isHistory: Boolean = false
) : ChatItem() {
    /**
     * The coach's optimistic user bubble (SendCoachMessageLambda): [messageId] is the local id that
     * the later send matches, [message] the text. [messageType] and [hasError] are not kept: this
     * item is always a sent user message.
     */
    constructor(messageType: Int, messageId: String, hasError: Boolean, message: String, images: List<Uri>) :
        this(id = messageId, text = message, images = images)
}
