package app.reaction.data

import app.social.reactions.ReactionType
import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/** Sends a profile's new reaction on a post to the social API. */
class ReactionRemoteSource(private val repository: SocialRepositoryImpl) {

    /**
     * The profile [reaction] (the feeds pass the viewer's profile id under this name) reacts to the
     * post [postId] with [customType].
     */
    suspend fun react(postId: Long, reaction: String, customType: ReactionType): Response<Unit> =
        repository.reactToPost(postId, reaction, customType.name.uppercase())
}
