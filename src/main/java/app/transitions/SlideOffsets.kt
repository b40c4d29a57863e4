package app.transitions

/**
 * Offset mappers for slide transitions; [kind] selects the mapping.
 *
 * Kind 20 keeps the full size (it slides in from below or out downwards): ArgumentMappers pairs it
 * with the negating mappers 13 and 15 for the opposite side of the same transition. Other kinds are
 * not written yet.
 */
class SlideOffsets(private val kind: Int) : (Int) -> Int {
    override fun invoke(size: Int): Int = when (kind) {
        20 -> size
        else -> throw IllegalArgumentException("SlideOffsets: kind $kind is not written")
    }
}
