package app.calorie

/**
 * Why a calorie cycling week could not be generated (PlanCyclingUpdate): the high days chosen
 * don't fit the mode, a day's macros would fall outside their limits, or carb cycling can't apply
 * to the user's plan.
 */
enum class PlanError {
    INVALID_HIGH_DAY_SELECTION,
    INVALID_MACRO_DISTRIBUTION,
    CARB_CYCLING_NOT_AVAILABLE
}
