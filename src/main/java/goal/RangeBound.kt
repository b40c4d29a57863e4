package goal

/** Which end of a [RangeInput] a label shows: ordinal 0 the lower end, ordinal 1 the upper end. */
enum class RangeBound {
    LOWER,
    UPPER,
}
