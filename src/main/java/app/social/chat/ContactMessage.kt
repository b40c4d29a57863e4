/*
 * Plain chat message: content, send date, a pending flag and an entry-animation flag.
 */
package app.social.chat

import java.util.Date

data class ContactMessage(
    override val id: Long,
    override val content: MessageContent,
    override val sentDate: Date,
    override val isPending: Boolean,
    override val shouldAnimateEntry: Boolean
) : ChatMessage()
