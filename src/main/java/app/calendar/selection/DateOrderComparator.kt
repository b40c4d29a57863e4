package app.calendar.selection

/**
 * Orders the days a repeated item is logged on (AddMultipleDaysAction sorts the picked days before
 * it saves the repetition), earliest first. Guess: kind 0 (an edited repetition) and kind 1 (a new
 * one) sort alike; the days are compared in their natural order, as DateUtils.formatDate gives them.
 */
class DateOrderComparator(val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = compareValues(a as Comparable<Any>?, b as Comparable<Any>?)
}
