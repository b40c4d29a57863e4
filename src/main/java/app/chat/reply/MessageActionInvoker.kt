/*
 * Turns a message that quotes another into a callback payload: kind 0 passes a Reply of its own
 * content, kind 1 passes the quoted message's id, and any other kind passes an ImageDetail.
 */
package app.chat.reply

import app.social.chat.ContactMessageWithReply
import app.social.chat.ImageDetail
import app.social.chat.Reply

class MessageActionInvoker(private val callback: (Any) -> Unit, private val message: ContactMessageWithReply, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val content = message.content
                callback(Reply(message.id, content.text, content.imageUrl, content.type))
            }
            1 -> callback(message.reply.id)
            else -> {
                val url = message.content.imageUrl
                // A null image URL throws here.
                callback(ImageDetail(message.id, url!!))
            }
        }
    }
}
