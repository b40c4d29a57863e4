/*
 * Message body: optional text and image URL, with the type defaulting to TEXT when omitted.
 */
package app.social.chat

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MessageType

data class MessageContent(
    val text: String? = null,
    val imageUrl: String? = null,
    val type: MessageType = MessageType.TEXT,
)
