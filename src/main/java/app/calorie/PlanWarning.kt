package app.calorie

/**
 * A problem with the calorie and macro plan of the selected day, shown in the plan's warning
 * banner. When several apply, the one with the lowest [priority] is shown: a plan without fat or
 * with too few calories first, then the per-kilogram protein and fat limits, then the deviations
 * from the daily and weekly targets, and last a carb cycle whose chosen days carry too few extra carbs.
 */
enum class PlanWarning(val priority: Int) {
    ZERO_FAT(0),
    LOW_DAILY_CALORIES(1),
    EXTREME_PROTEIN(2),
    LOW_PROTEIN(3),
    LOW_FAT(4),
    LARGE_DAILY_DEVIATION(5),
    WEEKLY_TARGET_DEVIATION(6),
    INEFFECTIVE_CARB_CHANGE(7)
}
