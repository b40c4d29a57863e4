/*
 * When invoked, turns a contact message into a callback payload: kind 0 passes a Reply built from
 * its content, and any other kind passes an ImageDetail of its image.
 */
package app.chat.reply

import app.social.chat.ContactMessage
import app.social.chat.ImageDetail
import app.social.chat.Reply

class ImageMessageSelector(private val callback: (Any) -> Unit, private val message: ContactMessage, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val content = message.content
                callback(Reply(message.id, content.text, content.imageUrl, content.type))
            }
            else -> {
                val url = message.content.imageUrl
                callback(ImageDetail(message.id, url!!))
            }
        }
    }
}
