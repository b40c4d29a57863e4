package app.posts

/**
 * Guess: the details of a post shared in a chat (app.flow.ComposableContent kind 1 hands the
 * header's [Header.title] to the share card while the post is available).
 */
data class PostDetails(val header: Header = Header()) {
    /** Guess: the post's header; only its [title] is read. */
    data class Header(val title: String? = null)
}
