package app.social.shared

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SharedResourceStatus
import group.model.Group
import group.model.Post
import profilemodel.Profile

/**
 * A post, group or profile shared in a chat message (origin tells which one is set). status is
 * null while the resource can be shown, or tells why it can't (not found, forbidden); fallbackName
 * is shown for a profile that has no username or nickname.
 */
data class ActionCallback(
    val id: Long,
    val status: SharedResourceStatus? = null,
    val post: Post? = null,
    val group: Group? = null,
    val profile: Profile? = null,
    val origin: MessageOrigin,
    val fallbackName: String? = null,
)
