/*
 * Loads the next page of a group's posts, using the stored query as the cursor, and writes the
 * result into the view model's state flow. On success the new page is appended and the next cursor
 * is stored. On error a feed message is stored. Both outcomes clear the load-more flag.
 */
package app.callbacks

import app.errors.toFeedMessage
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

internal class FetchPostsCoroutine(
    private val viewModel: SocialFeedViewModel,
    private val groupId: Long,
    private val query: String,
) {
    suspend fun run() {
        when (
            val response =
                viewModel.groupMemberRepository.getPosts(
                    groupId = groupId,
                    cursor = query,
                )
        ) {
            is Response.Success -> {
                viewModel.state
                    .update {
                        // distinctBy keeps the first copy of each id, so a post already in the
                        // list wins over a repeat in the new page; for example, ids [1,2] plus
                        // [2,3] give [1,2,3].
                        it.copy(
                            isLoadingMorePosts = false,
                            postsNextCursor = response.data.nextCursor,
                            posts = (it.posts + response.data.posts).distinctBy { post -> post.id },
                        )
                    }
            }
            is Response.Error -> {
                viewModel.state
                    .update {
                        it.copy(
                            postsError = response.failure.toFeedMessage(),
                            isLoadingMorePosts = false,
                        )
                    }
            }
        }
    }
}
