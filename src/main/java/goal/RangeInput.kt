package goal

/** The two ends of a range as entered; a null end was left open (FragmentCollector's range text). */
data class RangeInput(
    val lower: Int? = null,
    val upper: Int? = null,
)
