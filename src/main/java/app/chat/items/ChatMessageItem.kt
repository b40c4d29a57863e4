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
) : ChatItem()
