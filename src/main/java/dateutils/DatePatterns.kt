package dateutils

/**
 * Date patterns (java.time) that the meal-plan calendar formats its days with.
 * Guess: FULL_DATE is the long day-month-year form of the selected range ("from 3 March 2026 to ...").
 */
object DatePatterns {
    const val FULL_DATE = "d MMMM yyyy"
}
