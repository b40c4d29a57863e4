/*
 * Turns a (postId, id) callback into a pending navigation on the view model. Kind 0 builds a
 * comment navigation with no group, which ExternalNavigationHandler later looks up from the post.
 * Any other kind builds a post navigation and passes the second argument in the slot the handler
 * reads as groupId.
 */
package app.social.routes

import android.util.Log

class PostNavigationLambda(
    private val viewModel: SocialViewModel,
    private val kind: Int,
) : (Long, Long) -> Unit {
    override operator fun invoke(
        postId: Long,
        commentOrReplyId: Long,
    ) {
        when (kind) {
            0 -> {
                viewModel.setPendingNavigation(
                    ExternalNavigation.PendingPostCommentNavigation(
                        null,
                        postId,
                        commentOrReplyId,
                        false,
                    ),
                )
            }

            else -> {
                Log.d("AppSocialNav", "GoToPost: $postId")
                viewModel.setPendingNavigation(
                    ExternalNavigation.PendingPostNavigation(
                        commentOrReplyId,
                        postId,
                        false,
                    ),
                )
            }
        }
    }
}
