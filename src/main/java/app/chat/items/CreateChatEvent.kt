package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ActionSource
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest

/**
 * Guess: [request] resent as a normal chat (PollMealPlanJob, once the meal plan job fails): the same
 * text, photos and attachments, with the chat as its source.
 */
fun CreateChatEvent(request: CreateChatAndReplyRequest): CreateChatAndReplyRequest =
    request.copy(source = ActionSource.CHAT)
