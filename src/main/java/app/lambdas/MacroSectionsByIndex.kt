package app.lambdas

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/*
 * The three macro sections of UserStatsPanel, in the argument order it passes them. Its handlers
 * give them section indexes 0, 1 and 2, which the handlers read as protein, carbs and fats, so each
 * draws the protein, carbs or fats section of the macro screen.
 */

/** The paywall source the macro handlers send when a non-premium user touches a macro field. */
private const val MACROS_PREMIUM_SOURCE = "CALORIES_AND_MACROS_SETTINGS"

/** UserStatsPanel's first section: the protein row (guess from its handlers' index 0), drawn by the screen's ProteinMacroSection. */
@Composable
fun ProteinMacroSection(
    user: User,
    proteinValue: TextFieldValue,
    proteinPercentageValue: TextFieldValue,
    proteinCaloriesValue: TextFieldValue,
    caloriesUnit: String,
    scrollState: ScrollState,
    onProteinChange: (String) -> Unit,
    onProteinGramChange: (TextFieldValue) -> Unit,
    onProteinSelect: (String) -> Unit,
    onProteinPercentageChange: (TextFieldValue) -> Unit,
    onPremiumRequired: (Any) -> Unit,
    onSpeedChangeListener: (Float) -> Unit,
    onProteinCaloriesChange: (String, Int) -> Unit,
    showKeyboard: Boolean,
) {
    ProteinMacroSection(
        showKeyboard = showKeyboard,
        user = user,
        scrollState = scrollState,
        proteinValue = proteinValue,
        caloriesUnit = caloriesUnit,
        proteinPercentageValue = proteinPercentageValue,
        proteinCaloriesValue = proteinCaloriesValue,
        onProteinGramChange = onProteinGramChange,
        onProteinChange = onProteinChange,
        onProteinPercentageChange = onProteinPercentageChange,
        onProteinSelect = onProteinSelect,
        onCaloriesProteinChange = { value, _ -> onProteinCaloriesChange(value.text, value.selection.start) },
        onProteinClickListener = { onPremiumRequired(MACROS_PREMIUM_SOURCE) },
        onSpeedChangeListener = onSpeedChangeListener,
    )
}

/** UserStatsPanel's second section: the carbs row (guess from its handlers' index 1), drawn by CarbsMacroSection. */
@Composable
fun SecondMacroSection(
    showKeyboard: Boolean,
    user: User,
    scrollState: ScrollState,
    carbsValue: TextFieldValue,
    carbsCaloriesValue: TextFieldValue,
    caloriesUnit: String,
    carbsPercentageValue: TextFieldValue,
    macroDistributionSelected: String,
    onCarbsChange: (String) -> Unit,
    onCarbsGramsChange: (TextFieldValue) -> Unit,
    onCarbsCaloriesChange: (String, Int) -> Unit,
    onCarbsSelect: (String) -> Unit,
    onCarbsPercentageChange: (TextFieldValue) -> Unit,
    onPremiumRequired: (Any) -> Unit,
    onSpeedChangeListener: (Float) -> Unit,
) {
    CarbsMacroSection(
        showKeyboard = showKeyboard,
        user = user,
        scrollState = scrollState,
        carbsValue = carbsValue,
        carbsCaloriesValue = carbsCaloriesValue,
        caloriesUnit = caloriesUnit,
        carbsPercentageValue = carbsPercentageValue,
        macroDistributionSelected = macroDistributionSelected,
        onCarbsGramsChange = onCarbsGramsChange,
        onCarbsChange = onCarbsChange,
        onCarbsCaloriesChange = { value, _ -> onCarbsCaloriesChange(value.text, value.selection.start) },
        onCarbsPercentageChange = onCarbsPercentageChange,
        onCarbsSelect = onCarbsSelect,
        onCarbsClickListener = { onPremiumRequired(MACROS_PREMIUM_SOURCE) },
        onSpeedChangeListener = onSpeedChangeListener,
    )
}

/** UserStatsPanel's third section: the fats row (guess from its handlers' index 2), drawn by FatsMacroSection. */
@Composable
fun ThirdMacroSection(
    user: User,
    fatsValue: TextFieldValue,
    fatsCaloriesValue: TextFieldValue,
    fatsPercentageValue: TextFieldValue,
    caloriesUnit: String,
    scrollState: ScrollState,
    onPremiumRequired: (Any) -> Unit,
    onFatsChange: (String) -> Unit,
    onFatsGramsChange: (TextFieldValue) -> Unit,
    onFatsSelect: (String) -> Unit,
    onFatsPercentageChange: (TextFieldValue) -> Unit,
    onSpeedChangeListener: (Float) -> Unit,
    onFatsCaloriesChange: (String, Int) -> Unit,
    showKeyboard: Boolean,
) {
    FatsMacroSection(
        showKeyboard = showKeyboard,
        user = user,
        scrollState = scrollState,
        fatsValue = fatsValue,
        fatsCaloriesValue = fatsCaloriesValue,
        caloriesUnit = caloriesUnit,
        fatsPercentageValue = fatsPercentageValue,
        onFatsClickListener = { onPremiumRequired(MACROS_PREMIUM_SOURCE) },
        onFatsGramsChange = onFatsGramsChange,
        onFatsChange = onFatsChange,
        onFatsCaloriesChange = { value, _ -> onFatsCaloriesChange(value.text, value.selection.start) },
        onFatsPercentageChange = onFatsPercentageChange,
        onFatsSelect = onFatsSelect,
        onSpeedChangeListener = onSpeedChangeListener,
    )
}
