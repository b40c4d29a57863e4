/*
 * Does the same dispatch for a chat message: kind 0 passes a Reply of its content, and other kinds
 * pass an ImageDetail.
 */
package app.chat.reply

import app.social.chat.ImageDetail
import app.social.chat.ChatMessage as ListItemCard
import app.social.chat.Reply

class MediaMessageSelector(private val callback: (Any) -> Unit, private val message: ListItemCard, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val content = message.content
                callback(Reply(message.id, content.text, content.imageUrl, content.type))
            }
            else -> {
                val url = message.content.imageUrl
                // Throws if the message has no image URL.
                callback(ImageDetail(message.id, url!!))
            }
        }
    }
}
