package app.feed2

/** Sizes of the feed screen's floating action button, in dp. */
object FeedScreenDimens {
    /**
     * Height of the add button (ExpandableFabContent). Guess: 60, the size of its square icon area
     * and its collapsed width.
     */
    const val fabHeight: Float = 60f
}
