/*
 * Builds a Reply for a post, group or profile shared in a list item and hands it to onResult. map
 * first snapshots the graphics layer into a bitmap. It then derives the text, image and message
 * type from the shared item's origin, preferring the item's own text and image URL when they are
 * set. The bitmap is stored only in the field that matches the type.
 */
package app.chat.reply

import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.social.chat.ListItemAction
import app.social.chat.Reply
import app.social.reply.ReplyOrigin
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MessageType

class MessageMapper(
    private val bitmapSource: GraphicsLayer,
    private val onResult: (Reply) -> Unit,
    private val input: ListItemAction,
) {
    suspend fun map() {
        // The layer snapshot is a suspending call, which is why map is suspend.
        val bitmap = bitmapSource.toImageBitmap().asAndroidBitmap()
        val messageId = input.id
        val msgContent = input.content
        val replyAction = input.post

        // Without an explicit text, take the first non-blank field of the message's origin
        val displayText = msgContent.text ?: when (replyAction.origin) {
            // For a POST with blank content and username "u1", the text becomes "u1"; if all three
            // fields are blank or null, the text stays null.
            ReplyOrigin.POST -> replyAction.post?.content?.takeUnless { it.isBlank() }
                ?: replyAction.post?.profileUsername?.takeUnless { it.isBlank() }
                ?: replyAction.post?.groupName?.takeUnless { it.isBlank() }
            ReplyOrigin.GROUP -> replyAction.group?.name?.takeUnless { it.isBlank() }
                ?: replyAction.group?.description?.takeUnless { it.isBlank() }
            ReplyOrigin.PROFILE -> replyAction.profile?.username?.takeUnless { it.isBlank() }
                ?: replyAction.profile?.nickname?.takeUnless { it.isBlank() }
                ?: replyAction.fallbackName?.takeUnless { it.isBlank() }
        }

        // Without an explicit image, take the first non-blank image of the message's origin
        val avatarLink = msgContent.imageUrl ?: when (replyAction.origin) {
            ReplyOrigin.POST -> replyAction.post?.photo?.takeUnless { it.isBlank() }
                ?: replyAction.post?.profilePhotoUrl?.takeUnless { it.isBlank() }
            ReplyOrigin.GROUP -> replyAction.group?.photoUrl?.takeUnless { it.isBlank() }
            ReplyOrigin.PROFILE -> replyAction.profile?.photoURL?.takeUnless { it.isBlank() }
        }

        // Each origin maps to one message type, and the when covers every origin without an else
        // branch.
        val type = when (replyAction.origin) {
            ReplyOrigin.POST -> MessageType.POST
            ReplyOrigin.PROFILE -> MessageType.PROFILE
            ReplyOrigin.GROUP -> MessageType.GROUP
        }

        val resultReply = Reply(
            id = messageId,
            text = displayText,
            imageUrl = avatarLink,
            type = type,
            sharedResource = replyAction,
            replySharePost = bitmap.takeIf { type == MessageType.POST },
            replyShareProfiel = bitmap.takeIf { type == MessageType.PROFILE },
            replyShareGroup = bitmap.takeIf { type == MessageType.GROUP }
        )

        onResult(resultReply)
    }
}
