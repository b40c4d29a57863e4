/*
 * Confirms a goal choice by sending the five captured calorie figures, a goal label picked from
 * the variant and the flag true to the seven-argument update callback.
 */
package app.calories.ui

class GoalConfirmAction(
    private val onUpdateUiState: Function7<String, String, String, String, String, String, Boolean, Unit>,
    private val basalMetabolismValue: String,
    private val digestionValue: String,
    private val lifestyleValue: String,
    private val exerciseValue: String,
    private val deficitValueAbsolute: String,
    private val variant: Int
) : Function0<Unit> {
    /**
     * Variant 0 sends "Ganar Peso" and every other variant sends "Perder Peso". The last argument
     * is always true here, while GoalSelectionHandler always passes false.
     */
    override fun invoke() {
        onUpdateUiState(
            basalMetabolismValue,
            digestionValue,
            lifestyleValue,
            exerciseValue,
            deficitValueAbsolute,
            if (variant == 0) "Ganar Peso" else "Perder Peso",
            true
        )
    }
}
