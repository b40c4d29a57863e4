/*
 * Recomputes maintenance and target calories from the edited field values and pushes an updated
 * copy of recalcState to onResult. Inputs are first reduced with extractNumbers and compared with
 * the stored base strings, and the work is skipped when nothing differs unless overwriteExisting
 * is set.
 */
package app.calories.ui

import app.notifications4.extractNumbers
import kotlin.math.roundToInt

class MacroRecalcAction(
    private val recalcState: CaloriesEditUiState,
    private val bmrBase: String,
    private val digestionBase: String,
    private val lifestyleBase: String,
    private val exerciseBase: String,
    private val deficitValue: String,
    private val onResult: (CaloriesEditUiState) -> Unit
) : (String, String, String, String, String, String, Boolean) -> Unit {

    override fun invoke(
        bmr: String,
        digestion: String,
        lifestyle: String,
        exercise: String,
        deficit: String,
        realDeficitState: String,
        overwriteExisting: Boolean
    ) {
        val bmrVal = extractNumbers(bmr)
        val digestionVal = extractNumbers(digestion)
        val lifestyleVal = extractNumbers(lifestyle)
        val exerciseVal = extractNumbers(exercise)
        // A deficit that yields no parseable number counts as 0.0.
        val deficitNum = extractNumbers(deficit).toDoubleOrNull() ?: 0.0
        val deficitFormatted = formatWeightChange(deficitNum, realDeficitState)

        // The deficit is compared in its formatted form, so deficitValue must hold
        // formatWeightChange output for a match.
        val inputsUnchanged = bmrVal == bmrBase &&
            digestionVal == digestionBase &&
            lifestyleVal == lifestyleBase &&
            exerciseVal == exerciseBase &&
            deficitFormatted == deficitValue &&
            !overwriteExisting
        if (inputsUnchanged) return

        val sum = parseLocalizedNumber(bmrVal) + parseLocalizedNumber(digestionVal) + parseLocalizedNumber(lifestyleVal) + parseLocalizedNumber(exerciseVal)
        val formattedSum = app.util.UnitConverter.numberText(sum.roundToInt()) ?: sum.roundToInt().toString()
        val deficitAbs = extractNumbers(deficitFormatted).toDoubleOrNull() ?: 0.0
        val isGain = realDeficitState == "Ganar Peso"
        // Only the exact state string "Ganar Peso" raises the total; any other state lowers it.
        // Example: a sum of 2000 and a deficit of 10 give factor 0.9 and 1800 for a loss, or 1.1
        // and 2200 for a gain.
        val factor = 1 + (if (isGain) deficitAbs else -deficitAbs) / 100.0
        val scaledTotal = (factor * sum).roundToInt()
        val formattedScaled = app.util.UnitConverter.numberText(scaledTotal)

        onResult(recalcState.copy(
            basalMetabolismValue = bmrVal,
            digestionValue = digestionVal,
            lifestyleValue = lifestyleVal,
            exerciseValue = exerciseVal,
            maintenanceValue = formattedSum,
            deficitValue = deficitFormatted,
            targetCaloriesValue = formattedScaled ?: scaledTotal.toString(),
            realDeficitState = realDeficitState
        ))
    }
}
