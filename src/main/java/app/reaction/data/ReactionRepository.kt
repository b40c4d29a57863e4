package app.reaction.data

import app.social.reactions.ReactionType
import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * A profile's reaction on a post, through the social API: the feeds call it when a tap clears the
 * reaction the post already has, the group feed for every change.
 */
class ReactionRepository(private val repository: SocialRepositoryImpl) {

    /** Removes the reaction of the profile [profileId] from the post [postId]. */
    suspend fun react(postId: Long, profileId: String): Response<Unit> = repository.deletePostReaction(postId, profileId)

    /** Sets the reaction of the profile [profileId] on the post [postId] to [reaction]; null removes it. */
    suspend fun react(postId: Long, profileId: String, reaction: ReactionType?): Response<Unit> =
        if (reaction == null) react(postId, profileId) else repository.reactToPost(postId, profileId, reaction.name.uppercase())

    /**
     * Publishes the text post [caption] (no image) in the group [groupId]; serves
     * app.callbacks.PostCreationRequest when the post has no attachment.
     */
    suspend fun createPost(groupId: Long, caption: String) = repository.createPost(groupId, caption, null)
}
