package app.calorie

/**
 * Editor screen state. Two flags keep the enable and disable confirmations separate.
 */
data class CalorieMacroTrackingSummaryUiState(
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val isConfirmationVisible: Boolean,
    val isDisableConfirmationVisible: Boolean,
    val selectedMode: CyclingMode?,
    val editedPlans: List<CalorieDayPlan>,
    val isKj: Boolean,
    val calorieUnitLabel: String,
    val isPremium: Boolean,
    /** Whether the macro targets are being edited (the edit screen then swaps its calorie card for the macro edit actions). */
    val isEditingMacros: Boolean = false,
)
