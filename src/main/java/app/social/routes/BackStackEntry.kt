package app.social.routes

import app.navigation.NavEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import profilemodel.Profile

@Serializable
@SerialName("com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.Messages.Chat")
data class BackStackEntry(
    val contact: Profile,
    val conversationId: Long? = null
) : NavRoute, NavEntry {
    override fun toString(): String = "Chat(contact=$contact, conversationId=$conversationId)"
}
