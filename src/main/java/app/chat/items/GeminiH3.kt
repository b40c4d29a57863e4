/*
 * Chat item with an id, an animation flag and an optional ReplyResponse.
 */
package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse

data class GeminiH3(
    override val id: String,
    val isAnimated: Boolean,
    val replyResponse: ReplyResponse?,
    val isHistory: Boolean = false
) : ChatItem()
