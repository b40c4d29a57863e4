package app.segmented

/**
 * The three steps of the level selector, lowest first.
 */
enum class GoalLevel {
    LOW,
    MEDIUM,
    HIGH
}
