/*
 * Applies a chosen macro distribution to a set of Compose states by rewriting the grams,
 * percentage and result fields in a fixed chain. The instance is itself the (String) -> Unit
 * callback, so it can be passed straight to a selector. Each stage writes its states, and the next
 * stage reads those states back. Recalculated grams feed convertGramsToPercentages. The truncated
 * percentages are written as text and then passed, with the calorie goal, to
 * convertPercentagesToGrams to fill the three result fields.
 */
package app.lambdas

import android.content.Context
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import kotlin.math.roundToInt

class MacroDistributionSelectionHandler(
    private val context: Context,
    private val includeExtras: Boolean,
    private val unit: String,
    private val macroDistributionSelected: MutableState<String>,
    private val userState: MutableState<User>,
    private val firstGramsState: MutableState<TextFieldValue>,
    private val secondGramsState: MutableState<TextFieldValue>,
    private val thirdGramsState: MutableState<TextFieldValue>,
    private val goalCaloriesValue: FloatState,
    private val proteinPercentageState: MutableState<TextFieldValue>,
    private val carbsPercentageState: MutableState<TextFieldValue>,
    private val fatsPercentageState: MutableState<TextFieldValue>,
    private val firstResultState: MutableState<TextFieldValue>,
    private val secondResultState: MutableState<TextFieldValue>,
    private val thirdResultState: MutableState<TextFieldValue>,
    private val macrosUpdatedState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        macroDistributionSelected.value = it
        // The !! throws when the user has no preferences, and by then the selected label has
        // already been changed.
        userState.value.preferences!!.caloriesAndMacrosPreference.macrosDistributionType = it

        // A custom choice stores only the label and type. Every field and macrosUpdatedState stay
        // untouched, so the user's own numbers remain in place.
        if (macroDistributionSelected.value == "Personalizada") return

        val (newFirstNumber, newSecondNumber, newThirdNumber) = CaloriesAndMacrosPreferences.recalculateMacros(userState.value, it, context = context)

        // Grams are rounded to the nearest whole number for display, so a recalculated 82.5
        // becomes "83 g".
        firstGramsState.value = TextFieldValue(
            text = "${newFirstNumber.roundToInt()} g",
            selection = TextRange(it.length, it.length)
        )

        secondGramsState.value = TextFieldValue(
            text = "${newSecondNumber.roundToInt()} g",
            selection = TextRange(it.length, it.length)
        )

        thirdGramsState.value = TextFieldValue(
            text = "${newThirdNumber.roundToInt()} g",
            selection = TextRange(it.length, it.length)
        )

        // This reads the grams states just written rather than the raw numbers, so the percentages
        // follow the rounded text.
        val (newProteinsPercentage, newCarbsPercentage, newFatsPercentage) = convertGramsToPercentages(
            firstGramsState.value,
            secondGramsState.value,
            thirdGramsState.value,
        )

        // toInt truncates, so 33.9 becomes 33, and the three shown percentages can add up to less
        // than 100.
        val protein = newProteinsPercentage.toInt()
        val carbs = newCarbsPercentage.toInt()
        val fats = newFatsPercentage.toInt()

        proteinPercentageState.value = proteinPercentageState.value.copy(text = "$protein %")
        carbsPercentageState.value = carbsPercentageState.value.copy(text = "$carbs %")
        fatsPercentageState.value = fatsPercentageState.value.copy(text = "$fats %")

        // This reads the percentage states set just above, so it must run after those three
        // writes.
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

        firstResultState.value = firstResultState.value.copy(text = "$newFirst $unit")
        secondResultState.value = secondResultState.value.copy(text = "$newSecond $unit")
        thirdResultState.value = thirdResultState.value.copy(text = "$newThird $unit")
        // The flag is raised only on the recalculating path and never for the custom choice.
        macrosUpdatedState.value = true
    }
}
