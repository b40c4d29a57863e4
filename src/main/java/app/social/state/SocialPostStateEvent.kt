/*
 * Carries a post id, its author's profile id and its state.
 */
package app.social.state

data class SocialPostStateEvent(
    val postId: Long,
    val authorProfileId: String,
    val state: PostState,
)
