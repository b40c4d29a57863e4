/*
 * Chat message that shares a post, referenced through an ActionCallback, alongside the usual
 * message fields; its companion holds one fixed DEFAULT instance.
 */
package app.social.chat

import app.social.shared.ActionCallback
import app.social.shared.MessageOrigin
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SharedResourceStatus
import java.util.Date

data class ContactPostShareMessage(
    override val id: Long,
    override val content: MessageContent,
    override val sentDate: Date,
    val sharePostRef: ActionCallback,
    override val isPending: Boolean,
    override val shouldAnimateEntry: Boolean,
) : ChatMessage() {

    companion object {
        /**
         * DEFAULT is built once, with id 101, empty content, the time the companion initialises, a
         * callback holding 1L, NOT_FOUND status and POST origin, and both flags false.
         */
        val DEFAULT = ContactPostShareMessage(
            id = 101L,
            content = MessageContent(),
            sentDate = Date(),
            sharePostRef = ActionCallback(
                1L,
                SharedResourceStatus.NOT_FOUND,
                null,
                null,
                null,
                MessageOrigin.POST,
                null,
            ),
            isPending = false,
            shouldAnimateEntry = false,
        )
    }
}
