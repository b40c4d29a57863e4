package app.reactions

/** The reaction counts and flags under the short names the post reaction callbacks read them by. */
val ReactionState.likes: Int get() = numLikes

val ReactionState.dislikes: Int get() = numDislikes

val ReactionState.liked: Boolean get() = isLiked

val ReactionState.disliked: Boolean get() = isDisliked
