package app.calorie

/**
 * Snapshot of the saved tracking setup that updateConfigState copies into the UI state.
 */
internal data class CalorieMacroTrackingConfig(
    val isEnabled: Boolean,
    val mode: CyclingMode,
    val isUsingPreset: Boolean,
    val selectedDays: List<CycledDay>,
    val extraCalories: Int?,
    val targetCarbs: Int?,
    val generatedPlans: List<PreviewPlanUi>,
    val savedPlans: List<SavedPlanCardUi>,
)
