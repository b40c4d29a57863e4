package chat

import app.retry.RetryAction
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateMessageAttachments

/**
 * A coach message with attachments that failed to send to the open chat, which the error
 * placeholder retries (CoachViewModelAction, through coach.ResendAttachmentsTask): its [message],
 * [attachments] and [localId]. Guess: the fields a resend through CoachChatViewModel.sendMessage needs.
 */
data class FailedAttachmentsMessage(
    val message: String,
    val attachments: List<CreateMessageAttachments>,
    val localId: String,
) : RetryAction
