/*
 * Navigation key for a chat with a contact and an optional conversation id; the fixed serial name,
 * not the class path, identifies it when serialized.
 */
package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import profilemodel.Profile

@Serializable
@SerialName("com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.Messages.Chat")
data class BackStackEntry(
    val contact: Profile,
    val conversationId: Long? = null
) : NavRoute, NavKey {
    /**
     * Logs as Chat rather than the class name.
     */
    override fun toString(): String = "Chat(contact=$contact, conversationId=$conversationId)"
}
