/*
 * A function object that maps a match to its successor, or to null.
 */
package app.text.lines

private object NextMatchFunction : Function1<MatchResult, MatchResult?> {
    override fun invoke(p1: MatchResult): MatchResult? = p1.next()
}
