/*
 * Turns UI events into CommentViewModel calls, with the constructor index choosing how the single
 * untyped argument is read. Indexes 0 and 2 treat it as a FeedPostListItem and any other index
 * besides 1 as a Post; each of these opens the comments sheet for that post with no prioritized
 * comment. Index 1 treats it as a list of post ids and drops their pending comment-count deltas
 * from the view model state.
 */
package app.feed3

import app.comment.model.PostCommentsHost
import app.feed2.FeedPostListItem
import app.social.comments.CommentViewModel
import group.model.Post
import kotlinx.coroutines.flow.update

class PostActionHandler(
    val viewModel: CommentViewModel,
    val index: Int,
) : (Any?) -> Unit {
    /**
     * The argument is cast without checks, so passing a type that does not match the index throws
     * ClassCastException.
     */
    override fun invoke(o: Any?) {
        when (index) {
            0 -> {
                val it = o as FeedPostListItem
                viewModel.openComments(
                    PostCommentsHost(
                        postId = it.postId,
                        postAuthorProfileId = it.profileId,
                        baseCommentsCount = it.numComments,
                        prioritizedCommentId = null,
                    )
                )
            }

            1 -> {
                val postIds = o as List<*>
                if (postIds.isNotEmpty()) {
                    val postIdSet = postIds.toSet()
                    // update reapplies the lambda if the state changed concurrently; for deltas
                    // {10: 2, 11: 1} and ids [10], the result keeps only {11: 1}.
                    viewModel.state.update { state ->
                        if (state.commentCountDeltaByPostId.isNotEmpty() && state.commentCountDeltaByPostId.keys.any {
                                it in postIdSet
                            }) {
                            state.copy(
                                commentCountDeltaByPostId = state.commentCountDeltaByPostId.filterKeys { it !in postIdSet },
                            )
                        } else {
                            // Returning the same instance when no id matches leaves the StateFlow
                            // value unchanged, so collectors see no new emission.
                            state
                        }
                    }
                }
            }

            2 -> {
                val it = o as FeedPostListItem
                viewModel.openComments(
                    PostCommentsHost(
                        postId = it.postId,
                        postAuthorProfileId = it.profileId,
                        baseCommentsCount = it.numComments,
                        prioritizedCommentId = null,
                    )
                )
            }

            else -> {
                val post = o as Post
                viewModel.openComments(
                    PostCommentsHost(
                        postId = post.id,
                        postAuthorProfileId = post.profileId,
                        baseCommentsCount = post.numComments,
                        prioritizedCommentId = null,
                    )
                )
            }
        }
    }
}
