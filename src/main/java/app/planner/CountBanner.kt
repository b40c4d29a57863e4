package app.planner

/** Guess: the plan list's banner that opens a dialog about [count] items (ContentLambda's count dialog). */
data class CountBanner(val count: Int = 0)
