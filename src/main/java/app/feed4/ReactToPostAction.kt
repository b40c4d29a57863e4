/*
 * Sends one reaction for a feed post and updates feed state from the response. A null target goes
 * to notificationsManager.react; a non-null one goes to mediaUploader.react as customType. On
 * success the post gets reactionTypeId 2 through updatePost. On error the entry captured at
 * construction replaces it.
 */
package app.feed4

import app.social.reactions.ReactionType
import app.feed2.FeedPostListItem
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class ReactToPostAction(
    private val target: ReactionType?,
    private val repository: FeedViewModel,
    private val itemId: Long,
    private val reaction: String,
    private val entry: FeedPostListItem,
) {
    suspend operator fun invoke() {
        val result = if (target == null){
            repository.notificationsManager.react(itemId, reaction)
        } else {
            repository.mediaUploader.react(
            postId = itemId,
            reaction = reaction,
            customType = target
            )
        }


        when (result) {
            is Response.Success<*> -> {
                repository.updatePost(itemId) { it.copy(reactionTypeId = 2) }
            }

            is Response.Error -> {
                // Put the original post back when the reaction fails
                repository.updatePost(itemId) { entry }
                // The fallback text applies when the response message is blank, so errorMessage is
                // never left blank here.
                repository.uiState.update { it.copy(
                    errorFailure = ErrorMapper.map(result.failure),
                    errorMessage = result.errorMessage.ifBlank { "Error reacting to post" },
                )
                }
            }
        }
    }
}
