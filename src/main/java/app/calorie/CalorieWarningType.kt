package app.calorie

/**
 * The warning that an extra calories amount earns: HARD when a day's plan can't hold it or no
 * budget is left, SOFT when the remaining days fall low, NONE otherwise.
 */
enum class CalorieWarningType {
    NONE,
    SOFT,
    HARD
}
