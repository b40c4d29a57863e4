package app.social.reactions

/** The reactions a post or comment can get. */
enum class ReactionType {
    Like,
    Dislike
}
