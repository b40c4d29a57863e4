package callbacks

/**
 * The commit callback DatabaseFragment hands its favourites/created list when it empties it before
 * a tab is rebuilt (kind 25): it holds nothing but its kind, so it can change nothing on the screen.
 * Guess: it runs once the empty list is committed and does nothing.
 */
class ListCommitCallback(val kind: Int) : Runnable {
    override fun run() = Unit
}
