package app.coach.chat

import app.chat.items.GeminiGroupMessage
import app.chat.items.GeminiTable

/**
 * Names under which [ChatContent] reads the coach's chat items.
 */

/** The messages a group shows, in order: [GeminiGroupMessage.items]. */
val GeminiGroupMessage.messages: List<app.chat.items.ChatItem> get() = items

/** The text of the reply a table came with (its tracking key), null without a reply. */
val GeminiTable.content: String? get() = replyResponse?.content

/** The flattened entries of a list reply ([GeminiListMessage.messageList], which ReplyResponse.toChatItem fills from ListDataDraletoCoach.getAllItems). */
val app.chat.items.GeminiListMessage.items: List<com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.chatItems.data.ListDataFinal>?
    get() = messageList?.filterIsInstance<com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.chatItems.data.ListDataFinal>()
