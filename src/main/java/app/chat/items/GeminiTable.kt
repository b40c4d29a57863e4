/*
 * Table-shaped chat item carrying an optional ReplyResponse; isHistory is false unless passed.
 */
package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse

data class GeminiTable(
    override val id: String,
    val isAnimated: Boolean,
    val replyResponse: ReplyResponse?,
    val isHistory: Boolean = false
) : ChatItem()
