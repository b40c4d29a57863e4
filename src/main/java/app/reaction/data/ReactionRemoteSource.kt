package app.reaction.data

import android.net.Uri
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

    /**
     * Publishes the post [caption] in the group [groupId] with the image [attachment], uploaded first;
     * serves app.callbacks.PostCreationRequest when the post has an attachment.
     */
    suspend fun createPostWithAttachment(groupId: Long, caption: String, attachment: Uri) =
        repository.createPost(groupId, caption, attachment)
}
