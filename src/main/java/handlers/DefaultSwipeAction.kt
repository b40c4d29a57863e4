package handlers

/**
 * The position callback of DatabaseFragment's recent-meals and recent-foods swipe lists that holds
 * nothing but its [kind] (27 and 28, each list's own): without the fragment or a list it can change
 * nothing on the screen. Guess: it takes the row's position and does nothing with it.
 */
class DefaultSwipeAction(val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) = Unit
}
