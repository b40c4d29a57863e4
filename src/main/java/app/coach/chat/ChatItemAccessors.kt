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

/** The text an insight opens with ([app.chat.items.InsightsData.description]): ChatContent's header. */
val app.chat.items.InsightsData.header: app.chat.items.GeminiBasicText? get() = description

/** The follow-up text under an insight's selectors ([app.chat.items.InsightsData.followUp]): ChatContent's footer. */
val app.chat.items.InsightsData.footer: app.chat.items.GeminiBasicText? get() = followUp

/** The goal insight whose level the level selector shows ([app.chat.items.InsightsData.goalInsight]). */
val app.chat.items.InsightsData.level: app.chat.items.GoalInsight? get() = goalInsight

/** The nutrition rating that the option selector shows ([app.chat.items.InsightsData.nutritionInsight]). */
val app.chat.items.InsightsData.options: app.chat.items.DialogCallback? get() = nutritionInsight

/** The level the coach gave a goal ([app.chat.items.GoalInsight.levelState]), which the level selector starts at. */
val app.chat.items.GoalInsight.goalLevel: app.segmented.GoalLevel? get() = levelState
