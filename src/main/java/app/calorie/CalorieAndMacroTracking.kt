package app.calorie

/**
 * The saved calorie and macro cycling setup in the form CalorieMacroPlanner works with: the same
 * fields as CalorieMacroTrackingConfig, with the weekday plans as target day plans.
 */
data class CalorieAndMacroTracking(
    val isEnabled: Boolean,
    val mode: CyclingMode,
    val isUsingPreset: Boolean,
    val selectedDays: List<Int>,
    val extraCalories: Int?,
    val targetCarbs: Int?,
    val generatedPlans: List<CalorieAndMacroTrackingDayPlan>,
    val savedPlans: List<CalorieAndMacroTrackingDayPlan>,
)

/** The names CalorieMacroPlanner.toSnapshot uses for the planner screen state and its summary. */
typealias CalorieAndMacroTrackingUIState = CalorieMacroTrackingUiState
typealias CalorieAndMacroTrackingUiStateSnapshot = CalorieMacroTrackingSummaryUiState

/** The summary's name for one weekday plan, as StatsSection draws it. */
typealias CalorieDayPlan = CaloriePlan
