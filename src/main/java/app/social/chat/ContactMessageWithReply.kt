/*
 * Chat message carrying a Reply alongside the usual content, send date, pending and animation
 * fields.
 */
package app.social.chat

import java.util.Date

data class ContactMessageWithReply(
    override val id: Long,
    override val content: MessageContent,
    val reply: Reply,
    override val sentDate: Date,
    override val isPending: Boolean,
    override val shouldAnimateEntry: Boolean,
) : ChatMessage()
