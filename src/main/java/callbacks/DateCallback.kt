package callbacks

/**
 * The remembered date selection of the count-and-dates section's date fields (UiLambda case 8:
 * kind 12 the single date field, kind 13 the start field of the two): hands the picked date to
 * [onDateChange].
 */
class DateCallback(
    @JvmField val onDateChange: Function1<*, *>?,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(date: Any?) {
        (onDateChange as ((Any?) -> Any?)?)?.invoke(date)
    }
}
