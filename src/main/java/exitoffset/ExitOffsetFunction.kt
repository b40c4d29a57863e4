package exitoffset

/**
 * Target offset of a slide-out, from the full width or height of the content (IndexedConsumer
 * kinds 0, 4, 9 and 12). The only kind the tree uses is 20, which passes the offset through
 * unchanged, so the content leaves past the far edge; it is the same pass-through that
 * CoachLambda(20) gives the other transitions.
 */
class ExitOffsetFunction(private val kind: Int) : (Int) -> Int {
    init {
        require(kind == 20) { "ExitOffsetFunction: unknown kind $kind" }
    }

    override fun invoke(fullSize: Int): Int = fullSize
}
