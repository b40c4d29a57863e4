package enteroffset

/**
 * Initial offset of a slide-in, from the full width or height of the content (IndexedConsumer kind
 * 0). The only kind the tree uses is 20, which passes the offset through unchanged, so the content
 * enters from the far edge; it is the same pass-through that CoachLambda(20) gives the other
 * transitions.
 */
class EnterOffsetFunction(private val kind: Int) : (Int) -> Int {
    init {
        require(kind == 20) { "EnterOffsetFunction: unknown kind $kind" }
    }

    override fun invoke(fullSize: Int): Int = fullSize
}
