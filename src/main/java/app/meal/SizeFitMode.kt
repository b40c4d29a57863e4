package app.meal

/**
 * Which way a planner food's amount moves to reach a whole number of its size steps
 * (PlannerFood.sizeIntervals): DOWN while the exchange shrinks a serving, UP while it grows one.
 */
enum class SizeFitMode {
    DOWN,
    UP
}
