package app.coachbuttons

import android.os.Bundle
import app.chat.items.ChatActionButton
import app.chatbuttons.ChatButtonNavigator
import app.sync3.AnalyticsLogger

/**
 * The coach's log buttons (log food, exercise, water, weight): records the tap with the chat's source
 * and id, then opens the logging screen that the reply links to.
 */
class ChatButtonActionUseCase(
    private val analyticsLogger: AnalyticsLogger,
    private val chatButtonNavigator: ChatButtonNavigator,
) {

    fun execute(button: ChatActionButton, source: String, chatId: Long) {
        analyticsLogger.logEvent(Bundle().apply {
            putString("type", button.type)
            putString("source", source)
            putLong("chatId", chatId)
        }, "coachButtonAction")
        chatButtonNavigator.navigate(button)
    }
}
