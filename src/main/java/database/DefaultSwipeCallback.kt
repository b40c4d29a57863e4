package database

/**
 * The position callback of DatabaseFragment's favourites/created swipe list that holds nothing but
 * its [kind] (1): without the fragment or the list it can change nothing on the screen (the list's
 * swipe handler is the other callback). Guess: it takes the row's position and does nothing with it.
 */
class DefaultSwipeCallback(val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) = Unit
}
