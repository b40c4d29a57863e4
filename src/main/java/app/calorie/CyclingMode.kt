package app.calorie

/**
 * How calorie and macro cycling spreads the week: extra calories on the weekend (Saturday and
 * Sunday), extra calories or carbs on days the user chooses (one to six of them), or days the user
 * edits one by one.
 */
enum class CyclingMode {
    WEEKEND_KCAL,
    CHOSEN_DAYS_KCAL,
    CHOSEN_DAYS_CARBS,
    CUSTOM
}

/**
 * The name that the calorie and macro cycling sheet (CalorieMacroViewModel) uses for the same mode.
 */
typealias CalorieMacroTrackingType = CyclingMode
