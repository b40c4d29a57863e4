/*
 * Data for a reply: id, type, optional text and image URL, an optional shared resource and
 * optional bitmaps for a shared post, profile or group.
 */
package app.social.chat

import android.graphics.Bitmap
import app.social.shared.ActionCallback
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MessageType

data class Reply(
    val id: Long,
    val text: String? = null,
    val imageUrl: String?,
    val type: MessageType,
    val sharedResource: ActionCallback? = null,
    val replySharePost: Bitmap? = null,
    val replyShareProfiel: Bitmap? = null,
    val replyShareGroup: Bitmap? = null,
)
