/*
 * Serializable id-and-URL pair whose fixed serial name stays the same if the class is renamed or
 * moved.
 */
package app.social.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalrivo.technologies.Draleto.refactor.ui.social.messages.chat.data.ImageDetail")
data class ImageDetail(
    val id: Long,
    val imageUrl: String,
)
