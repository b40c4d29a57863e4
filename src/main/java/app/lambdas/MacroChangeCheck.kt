package app.lambdas

import X0.i0_2
import d2.w_2

/**
 * Holds the starting text of each macro field and the state those fields now hold, so the screen
 * can tell whether anything was edited.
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
    val proteinValueDelegate: i0_2<w_2>,
    val proteinPercentageDelegate: i0_2<w_2>,
    val proteinCaloriesDelegate: i0_2<w_2>,
    val carbsValueDelegate: i0_2<w_2>,
    val carbsPercentageDelegate: i0_2<w_2>,
    val carbsCaloriesDelegate: i0_2<w_2>,
    val fatsValueDelegate: i0_2<w_2>,
    val fatsPercentageDelegate: i0_2<w_2>,
    val fatsCaloriesDelegate: i0_2<w_2>,
    val macroDistributionSelectedDelegate: i0_2<String>
) : () -> Boolean {
    // True as soon as any field differs from the value it started with
    override fun invoke(): Boolean {
        // Comparison is plain string equality, so typing a value and then restoring the exact same
        // text counts as unchanged, while "05" against "5" counts as changed.
        return proteinValueDelegate.value.a.b != initialProteinValueText ||
                proteinPercentageDelegate.value.a.b != initialProteinPercentageText ||
                proteinCaloriesDelegate.value.a.b != initialProteinCaloriesText ||
                carbsValueDelegate.value.a.b != initialCarbsValueText ||
                carbsPercentageDelegate.value.a.b != initialCarbsPercentageText ||
                carbsCaloriesDelegate.value.a.b != initialCarbsCaloriesText ||
                fatsValueDelegate.value.a.b != initialFatsValueText ||
                fatsPercentageDelegate.value.a.b != initialFatsPercentageText ||
                fatsCaloriesDelegate.value.a.b != initialFatsCaloriesText ||
                macroDistributionSelectedDelegate.value != initialMacroDistributionSelected
    }
}
