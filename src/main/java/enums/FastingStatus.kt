package enums

/** The states a fast is stored under (Fast.status), as the fasting code writes them. */
enum class FastingStatus(private val value: String) {
    None("none"),
    InProgress("inProgress"),
    Completed("completed"),
    PartiallyCompleted("partiallyCompleted");

    /** The status as a stored fast holds it. */
    fun toStringValueFormatted(): String = value
}
