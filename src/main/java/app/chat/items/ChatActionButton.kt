package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse
import java.util.UUID

/**
 * A button under a coach reply; [type] is the key of what it does (ChatButtonType) and
 * [replyResponse] the reply it belongs to.
 */
data class ChatActionButton(
    override val id: String = UUID.randomUUID().toString(),
    val type: String? = null,
    val replyResponse: ReplyResponse? = null
) : ChatItem() {

    /** The button's reply as the change it proposes (its action and data), for the handlers that apply changes. */
    fun toConfirmChange(): GeminiConfirmChange = GeminiConfirmChange(
        id, false, replyResponse, replyResponse?.type ?: "", replyResponse?.action, replyResponse?.data
    )
}
