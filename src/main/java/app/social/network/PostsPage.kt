package app.social.network

import group.model.Post

/**
 * One page of a profile's posts as [ProfilePostsRepository.getProfilePosts] hands it on: the posts in
 * the server's order and the cursor of the next page, empty when there is none (LoadPostsLambda
 * keeps paging only while it is not blank).
 */
data class PostsPage(
    val nextCursor: String,
    val posts: List<Post>,
)
