/*
 * Reads a calorie amount typed in a text field and either saves it or raises a warning flag. The
 * number is validated against the day plan through CalorieMacroPlanner. A HARD warning blocks the
 * save.
 */
package app.calendar.pager2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.calorie.CalorieWarningType
import app.calorie.CalorieMacroTrackingDayPlan
import app.calorie.CalorieMacroPlanner

// Clase auxiliar para encapsular la lógica de guardado
class SaveRequestHandler(
    private val plan: CalorieMacroTrackingDayPlan?,
    private val onSave: (Int) -> Unit,
    private val inputState: TextFieldValue,
    private val resultState: MutableState<Boolean?>
) {
    operator fun invoke() {
        // Only the text before the first space is used, and any non-digit characters are dropped
        // from it. For example, "250 kcal" gives "250" and "1,200" gives "1200".
        val digits = inputState.text.substringBefore(" ").filter { it.isDigit() }
        // Empty text, text with no digits, or a number too large for an Int all become 0.
        val extraCalories = digits.toIntOrNull() ?: 0
        val validation = CalorieMacroPlanner.validateExtraCalories(extraCalories, plan)
        // A HARD warning only sets resultState to true and never calls onSave. Every other warning
        // type saves the parsed amount.
        when (validation.warningType) {
            CalorieWarningType.HARD -> {
                resultState.value = true
            }
            else -> {
                onSave(extraCalories)
            }
        }
    }
}
