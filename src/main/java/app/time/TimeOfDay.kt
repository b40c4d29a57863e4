package app.time

/**
 * A time of day as an hour and a minute (SortComparator case 12 orders such times by hour, then by
 * minute).
 */
class TimeOfDay(
    @JvmField val hour: Int,
    @JvmField val minute: Int,
)
