package app.calorie

/**
 * Offset mappers of the calorie cycling steps' slide transitions; [kind] selects the mapping.
 *
 * Kinds 0 and 1 negate the size (out upwards when going forward, in from above when going back):
 * ArgumentMappers pairs them with SlideOffsets(20), which keeps it, for the other side.
 */
class StepSlideOffsets(private val kind: Int) : (Int) -> Int {
    override fun invoke(size: Int): Int = when (kind) {
        0, 1 -> -size
        else -> throw IllegalArgumentException("StepSlideOffsets: kind $kind is not written")
    }
}
