package app.chat.items

import java.util.UUID

/**
 * Marks where the latest turn starts; the screen pads below it so that the newest message can
 * scroll to the top. Each divider gets a fresh random id.
 */
data class ChatItemDivider(
    override val id: String = UUID.randomUUID().toString()
) : ChatItem()
