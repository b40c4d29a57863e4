/*
 * Chat item with an id, an animation flag and an optional ReplyResponse; isHistory defaults to
 * false.
 */
package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse

data class GeminiSubTitle(
    override val id: String,
    val isAnimated: Boolean,
    val replyResponse: ReplyResponse?,
    val isHistory: Boolean = false
) : ChatItem()
