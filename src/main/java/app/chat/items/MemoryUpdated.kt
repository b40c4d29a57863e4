/*
 * Chat item with no data beyond an id, which defaults to a random UUID.
 */
package app.chat.items

import java.util.UUID

data class MemoryUpdated(
    override val id: String = UUID.randomUUID().toString(),
    val isAnimated: Boolean = false
) : ChatItem()
