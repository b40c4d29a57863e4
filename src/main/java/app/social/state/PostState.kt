package app.social.state

/** What happened to a post, as [SocialPostStateEvent] tells the social screens. */
enum class PostState {
    CREATED,
    EDITED,
    DELETED
}
