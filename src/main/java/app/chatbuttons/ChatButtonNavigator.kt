package app.chatbuttons

import android.content.Context
import app.chat.items.ChatActionButton

/** Opens the app screen of a coach reply's "navigate" button: the reply's "deeplink", inside this app. */
class ChatButtonNavigator(private val context: Context) {

    fun navigate(button: ChatActionButton) = openReplyLink(context, button, "deeplink", inApp = true)
}
