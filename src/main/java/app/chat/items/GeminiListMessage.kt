/*
 * Chat item holding an optional ReplyResponse plus a nullable, untyped message list; isHistory
 * defaults to false.
 */
package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse

data class GeminiListMessage(
    override val id: String,
    val isAnimated: Boolean,
    val replyResponse: ReplyResponse?,
    val messageList: List<Any>?,
    val isHistory: Boolean = false
) : ChatItem()
