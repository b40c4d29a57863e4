package app.prizes

/** Guess: a prize the user has claimed, shown by its name (ClaimedPrizeItem). */
data class ClaimedPrize(val name: String = "")
