package app.meal

/**
 * The unit an exercise's duration is entered and shown in. The ordinal is what exercise items
 * store as their time unit (0 minutes, 1 hours).
 */
enum class DurationUnit {
    MINUTES,
    HOURS;

    /** The time unit that exercise items store for this unit (its ordinal). */
    val value: Int get() = ordinal
}
