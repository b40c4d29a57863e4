package meal

/**
 * How a meal item's number of servings is entered and shown; [value] is the text stored in an
 * item's selectedNumberOfServingType ("number": a plain count, as opposed to "fraction").
 */
enum class NumberOfServingType(val value: String) {
    NUMBER("number")
}
