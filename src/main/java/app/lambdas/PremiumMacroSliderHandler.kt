/*
 * Applies a protein slider move. Non-premium users go to onNotPremium and no state changes.
 * Otherwise the distribution is marked custom, and the protein percentage and grams fields are
 * rewritten. The protein kcal is then recomputed from all three percentage fields and the goal
 * calories.
 */
package app.lambdas

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.math.roundToInt

class PremiumMacroSliderHandler(
    private val user: User,
    private val onNotPremium: (String) -> Unit,
    private val useCeiling: Boolean,
    private val unitLabel: String,
    private val macroDistributionState: MutableState<String>,
    private val userState: MutableState<User>,
    private val proteinPercentageState: MutableState<TextFieldValue>,
    private val goalCaloriesState: FloatState,
    private val gramsState: MutableState<TextFieldValue>,
    private val carbsPercentageState: MutableState<TextFieldValue>,
    private val fatsPercentageState: MutableState<TextFieldValue>,
    private val kcalState: MutableState<TextFieldValue>,
    private val kcalValueState: MutableState<TextFieldValue>
) : (Float) -> Unit {
    override fun invoke(newPercentage: Float) {
        // Premium status comes from the User captured at construction, and the method returns
        // before any state is touched.
        if (!user.isPremium) {
            onNotPremium("CALORIES_AND_MACROS_SETTINGS")
            return
        }
        macroDistributionState.value =
            if (macroDistributionState.value != "Keto") {
                "Personalizada"
            } else {
                macroDistributionState.value
            }
        (userState.value).preferences!!.caloriesAndMacrosPreference.macrosDistributionType = "Personalizada"
        // The cursor index comes from the Float's string, not from the shown text. For example,
        // 30.0 gives "30.0", length 4, which is the end of "30 %".
        val newPercentageLength = newPercentage.toString().length
        proteinPercentageState.value = TextFieldValue(
            text = "${newPercentage.roundToInt()} %",
            selection = TextRange(newPercentageLength, newPercentageLength)
        )
        // Protein grams at 4 kcal per gram: 25 % of 2000 kcal is 125 g.
        val gramsNumber = (newPercentage * 1.0 * goalCaloriesState.floatValue / 4 / 100).roundToInt()
        val gramsNumberConcat = "$gramsNumber g"
        gramsState.value = TextFieldValue(
            gramsNumberConcat,
            TextRange(gramsNumberConcat.length - 2, gramsNumberConcat.length - 2)
        )
        // This must follow the write above, since it reads the new protein percentage. Only the
        // first component is used.
        val macroKcal = convertPercentagesToGrams(proteinPercentageState.value, carbsPercentageState.value, fatsPercentageState.value, goalCaloriesState.floatValue, useCeiling).first
        // The result goes to kcalValueState; the other fields are copied from kcalState.
        kcalValueState.value = kcalState.value.copy(
            text = "$macroKcal $unitLabel"
        )
    }
}
