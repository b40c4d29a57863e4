/*
 * Chat item wrapping an optional ReplyResponse with an animation flag; isHistory defaults to
 * false.
 */
package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse

data class GeminiTitle(
    override val id: String,
    val isAnimated: Boolean,
    val replyResponse: ReplyResponse?,
    val isHistory: Boolean = false

) : ChatItem()
