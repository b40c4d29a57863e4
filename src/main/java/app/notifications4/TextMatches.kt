package app.notifications4

/**
 * Every match of [regex] in this text, in the receiver-first form that FoodText's letter, digit and
 * number extractors call (`findAll(pattern)` on the string): the same as `regex.findAll(this)`.
 */
internal fun CharSequence.findAll(regex: Regex, startIndex: Int = 0): Sequence<MatchResult> =
    regex.findAll(this, startIndex)
