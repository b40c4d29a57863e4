package zalretec

/** The measures the body-fat formula still lacks: the sheet asks for each one set. */
data class RequiredMeasures(
    val requiresNeck: Boolean = false,
    val requiresWaist: Boolean = false,
    val requiresHip: Boolean = false,
)
