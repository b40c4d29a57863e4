/*
 * Handles typing in one of three grams fields and carries the change through to the percentage and
 * result fields. The variant decides which position the edited field takes in the protein, carbs,
 * fats order, and the two other grams states fill the remaining positions. Each stage writes its
 * states before the next stage reads them. The edited grams text comes first, then the percentages
 * derived from all three grams, then the results from those percentages and the calorie goal.
 * Unlike the slider handler, there is no premium check.
 */
package app.lambdas

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

// Handles typing into a macro grams field: variant 0 edits protein, 1 carbs, any other fats.
class ProteinInputHandler(
    private val includeExtras: Boolean,
    private val unit: String,
    private val macroDistributionSelected: MutableState<String>,
    private val userState: MutableState<User>,
    private val editedGramsState: MutableState<TextFieldValue>,
    private val firstOtherGramsState: MutableState<TextFieldValue>,
    private val secondOtherGramsState: MutableState<TextFieldValue>,
    private val goalCaloriesValue: FloatState,
    private val proteinPercentageState: MutableState<TextFieldValue>,
    private val carbsPercentageState: MutableState<TextFieldValue>,
    private val fatsPercentageState: MutableState<TextFieldValue>,
    private val firstResultState: MutableState<TextFieldValue>,
    private val secondResultState: MutableState<TextFieldValue>,
    private val thirdResultState: MutableState<TextFieldValue>,
    private val variant: Int
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        // Keto stays as the visible label, but the stored type always becomes Personalizada. The
        // !! throws if preferences are null.
        macroDistributionSelected.value = if (macroDistributionSelected.value == "Keto") macroDistributionSelected.value else "Personalizada"
        userState.value.preferences!!.caloriesAndMacrosPreference.macrosDistributionType = "Personalizada"

        // The unit suffix is appended and the cursor is kept after the typed digits, so "120"
        // becomes "120 g" with the cursor at 3.
        editedGramsState.value = if (newValue.isNotEmpty()) {
            TextFieldValue(newValue + " g", TextRange(newValue.length, newValue.length))
        } else {
            // An empty entry still keeps the suffix, with the cursor placed at the start.
            TextFieldValue(" g", TextRange(0, 0))
        }

        if (variant == 0 || variant == 1) {
            println("newProteinValue ${editedGramsState.value.annotatedString.text}")
        }

        // Grams are always passed in protein, carbs, fats order
        val (newProteinsPercentage, newCarbsPercentage, newFatsPercentage) = when (variant) {
            // Variant 0 puts the edited grams first, 1 puts them second, and anything else puts
            // them third. The two other states therefore fill the remaining positions in the order
            // they were supplied.
            0 -> convertGramsToPercentages(
                editedGramsState.value,
                firstOtherGramsState.value,
                secondOtherGramsState.value,
            )
            1 -> convertGramsToPercentages(
                firstOtherGramsState.value,
                editedGramsState.value,
                secondOtherGramsState.value,
            )
            else -> convertGramsToPercentages(
                firstOtherGramsState.value,
                secondOtherGramsState.value,
                editedGramsState.value,
            )
        }

        // toInt truncates, so 24.8 is shown as "24 %", and the three percentages can add up to
        // less than 100.
        val protein = newProteinsPercentage.toInt()
        val carbs = newCarbsPercentage.toInt()
        val fats = newFatsPercentage.toInt()

        proteinPercentageState.value = proteinPercentageState.value.copy(text = "$protein %")
        carbsPercentageState.value = carbsPercentageState.value.copy(text = "$carbs %")
        fatsPercentageState.value = fatsPercentageState.value.copy(text = "$fats %")

        // This must follow the percentage writes, because it reads those states rather than the
        // local integers.
        val (newFirstResult, newSecondResult, newThirdResult) = convertPercentagesToGrams(
            proteinPercentageState.value,
            carbsPercentageState.value,
            fatsPercentageState.value,
            goalCaloriesValue.value,
            includeExtras
        )

        val newFirst = newFirstResult.toInt()
        val newSecond = newSecondResult.toInt()
        val newThird = newThirdResult.toInt()

        // The results are truncated by toInt and shown with the unit passed to the constructor,
        // for example "150 g" when unit is "g".
        firstResultState.value = firstResultState.value.copy(text = "$newFirst $unit")
        secondResultState.value = secondResultState.value.copy(text = "$newSecond $unit")
        thirdResultState.value = thirdResultState.value.copy(text = ("$newThird $unit"))
    }
}
