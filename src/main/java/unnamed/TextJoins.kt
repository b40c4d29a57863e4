package unnamed

/** The weight chart's axis labels (ScreenLambda): a value with its unit appended, as the first label builds it. */
object TextJoins {
    fun withUnit(value: String, unit: String?): String = value + unit
}
