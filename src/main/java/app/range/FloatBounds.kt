package app.range

/**
 * A closed range of floats from [start] to [end]: the calorie slider's bounds and the range picked in them.
 * Guess: it is a [ClosedFloatingPointRange], so the view model can keep it as its calorie range.
 */
data class FloatBounds(override val start: Float, val end: Float) : ClosedFloatingPointRange<Float> {
    override val endInclusive: Float get() = end

    override fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b
}
