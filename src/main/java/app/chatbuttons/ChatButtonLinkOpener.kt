package app.chatbuttons

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.chat.items.ChatActionButton

/** Opens the web page of a coach reply's "open link" button: the reply's "url" param (or data value). */
class ChatButtonLinkOpener(private val context: Context) {

    fun open(button: ChatActionButton) = openReplyLink(context, button, "url", inApp = false)
}

/**
 * Starts the view intent for the link that [button]'s reply holds under [key] (params first, then
 * data); [inApp] keeps it inside this app. A reply without the link, or a link no screen opens, does
 * nothing.
 */
internal fun openReplyLink(context: Context, button: ChatActionButton, key: String, inApp: Boolean) {
    val reply = button.replyResponse ?: return
    val link = (reply.params?.get(key) ?: reply.data?.get(key))?.toString() ?: return
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (inApp) intent.setPackage(context.packageName)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Log.e("ChatButton", "No screen opens $link", e)
    }
}
