/*
 * Pairs a post id with the kind of view interaction recorded against it.
 */
package app.social4

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostViewInteractionType

data class PostViewInteraction(
    val postId: Long,
    val interactionType: PostViewInteractionType
)
