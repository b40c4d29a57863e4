package app.chat.items

import java.util.UUID

/**
 * The entry of a message that is being sent again (CoachViewModelAction's retry appends it before
 * the loading entry). Each default instance gets a fresh random id, as [Loading]'s does.
 */
data class PendingMessage(
    override val id: String = UUID.randomUUID().toString(),
) : ChatItem()
