/*
 * Holds the calorie-edit screen state as one immutable value, with every figure kept as
 * ready-to-show text such as "1,450" or "-20%", not as a number.
 */
package app.calories.ui

/**
 * A no-argument instance already fills every field, so callers can change single fields with
 * copy().
 */
data class CaloriesEditUiState(
    val isVisible: Boolean = false,
    val isLoading: Boolean = false,
    val isKj: Boolean = false,
    val resetAlertDialog: Boolean = false,
    val goal: String = "Perder Peso",
    val basalMetabolismValue: String = "1,450",
    val digestionValue: String = "73",
    val lifestyleValue: String = "17",
    val exerciseValue: String = "250",
    val maintenanceValue: String = "1,990",
    val deficitValue: String = "-20%",
    val targetCaloriesValue: String = "1,592",
    val realDeficitState: String = "Perder Peso",
    val isExerciseHealthConnectEnabled: Boolean = false,
    val isNeatHealthConnectEnabled: Boolean = false,
    val hasSaved: Boolean = false
)
