package slideoffset

/**
 * Initial offset of a slide-in, from the full width of the content (IndexedConsumer kinds 4 and 9).
 * Both kinds are paired with ExitOffsetFunction(20), which keeps the size, for the other side of the
 * same transition; as StepSlideOffsets does for SlideOffsets(20), they negate it, so the content
 * enters from the opposite edge (guess: the tree shows no other use of kinds 4 and 16).
 */
class SlideOffsetFunction(private val kind: Int) : (Int) -> Int {
    override fun invoke(fullSize: Int): Int = when (kind) {
        4, 16 -> -fullSize
        else -> throw IllegalArgumentException("SlideOffsetFunction: kind $kind is not written")
    }
}
