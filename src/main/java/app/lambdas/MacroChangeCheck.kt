/*
 * Reports whether a macro editing form has unsaved edits. It compares ten live Compose states with
 * the strings captured when the checker was built.
 */
package app.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Each initial text is compared with the text of the matching TextFieldValue state, so a cursor or
 * selection change alone never counts as an edit. The distribution is compared as a plain String.
 */
class MacroChangeCheck(
    val initialProteinValueText: String,
    val initialProteinPercentageText: String,
    val initialProteinCaloriesText: String,
    val initialCarbsValueText: String,
    val initialCarbsPercentageText: String,
    val initialCarbsCaloriesText: String,
    val initialFatsValueText: String,
    val initialFatsPercentageText: String,
    val initialFatsCaloriesText: String,
    val initialMacroDistributionSelected: String,
    val proteinValueDelegate: MutableState<TextFieldValue>,
    val proteinPercentageDelegate: MutableState<TextFieldValue>,
    val proteinCaloriesDelegate: MutableState<TextFieldValue>,
    val carbsValueDelegate: MutableState<TextFieldValue>,
    val carbsPercentageDelegate: MutableState<TextFieldValue>,
    val carbsCaloriesDelegate: MutableState<TextFieldValue>,
    val fatsValueDelegate: MutableState<TextFieldValue>,
    val fatsPercentageDelegate: MutableState<TextFieldValue>,
    val fatsCaloriesDelegate: MutableState<TextFieldValue>,
    val macroDistributionSelectedDelegate: MutableState<String>
) : () -> Boolean {
    // True as soon as any field differs from the value it started with
    override fun invoke(): Boolean {
        // The || chain stops at the first difference, so only the states up to that point are read
        // on a given call. Example: the protein value starts as "120". Typing "125" gives true,
        // and typing "120" again gives false if nothing else changed. Whitespace counts, so "120 "
        // differs.
        return proteinValueDelegate.value.text != initialProteinValueText ||
                proteinPercentageDelegate.value.text != initialProteinPercentageText ||
                proteinCaloriesDelegate.value.text != initialProteinCaloriesText ||
                carbsValueDelegate.value.text != initialCarbsValueText ||
                carbsPercentageDelegate.value.text != initialCarbsPercentageText ||
                carbsCaloriesDelegate.value.text != initialCarbsCaloriesText ||
                fatsValueDelegate.value.text != initialFatsValueText ||
                fatsPercentageDelegate.value.text != initialFatsPercentageText ||
                fatsCaloriesDelegate.value.text != initialFatsCaloriesText ||
                macroDistributionSelectedDelegate.value != initialMacroDistributionSelected
    }
}
