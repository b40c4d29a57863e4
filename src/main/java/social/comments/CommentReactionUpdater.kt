package social.comments

import app.social.reactions.ReactionType
import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/** Sends a profile's new reaction on a comment to the social API (the comment screen's like and dislike). */
class CommentReactionUpdater(private val api: SocialRepositoryImpl) {
    suspend operator fun invoke(commentId: Long, reaction: ReactionType, authorProfileId: String): Response<Unit> =
        api.reactToComment(commentId, authorProfileId, reaction.name.uppercase())
}
