package app.chat.items

import app.retry.RetryAction
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest

/** The first message of a chat failed: retrying sends [request] again to open the chat. */
data class RetryCreateChat(val request: CreateChatAndReplyRequest) : RetryAction
