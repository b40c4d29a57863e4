/*
 * Reacts to a macro percentage slider for premium users by turning the slider value into grams and
 * recomputing the three result fields. Non-premium users only trigger onPremiumRequired, and no
 * state changes. Moving a slider marks the distribution as custom. The new percentage text must be
 * written before convertPercentagesToGrams runs, because that call reads it from
 * sliderPercentageState.
 */
package app.lambdas

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.math.roundToInt

// Handles a macro percentage slider: variant 0 drives the fats slider (9 kcal per gram),
// any other variant the carbs slider (4 kcal per gram).
class MacroSliderHandler(
    private val user: User,
    private val onPremiumRequired: (String) -> Unit,
    private val isActive: Boolean,
    private val unit: String,
    private val macroDistributionSelected: MutableState<String>,
    private val userState: MutableState<User>,
    private val sliderPercentageState: MutableState<TextFieldValue>,
    private val goalCaloriesValue: FloatState,
    private val gramsState: MutableState<TextFieldValue>,
    private val proteinPercentageState: MutableState<TextFieldValue>,
    private val otherPercentageState: MutableState<TextFieldValue>,
    private val macroResultOne: MutableState<TextFieldValue>,
    private val macroResultTwo: MutableState<TextFieldValue>,
    private val macroResultThree: MutableState<TextFieldValue>,
    private val variant: Int
) : (Float) -> Unit {
    override fun invoke(newValue: Float) {
        // The premium check comes first, so for non-premium users nothing changes, not even the
        // selection label.
        if (!user.isPremium) {
            onPremiumRequired("CALORIES_AND_MACROS_SETTINGS")
            return
        }
        // A Keto label stays on screen, while the stored preference is always switched to
        // Personalizada.
        macroDistributionSelected.value = if (macroDistributionSelected.value == "Keto") macroDistributionSelected.value else "Personalizada"
        userState.value.preferences!!.caloriesAndMacrosPreference.macrosDistributionType = "Personalizada"

        // The shown percentage is rounded, so a slider value of 29.6 reads "30 %".
        sliderPercentageState.value = TextFieldValue(
            text = "${newValue.roundToInt()} %",
            selection = TextRange(newValue.toString().length, newValue.toString().length)
        )
        if (variant == 0) println("speed $newValue")

        val kcalPerGram = if (variant == 0) 9.0 else 4.0
        // Grams are the given percent of the calorie goal divided by kcal per gram. At 30 and 2000
        // kcal, variant 0 gives 30*2000/9/100 = 66.7, which rounds to 67. Any other variant gives
        // 150.
        val gramsNumber = (newValue * 1.0 * goalCaloriesValue.value / kcalPerGram / 100).roundToInt()
        val gramsNumberString = "$gramsNumber g"
        if (variant == 0) println("proteinNumber + $gramsNumberString")

        // The cursor sits two characters before the end, right after the digits, for example at
        // index 2 in "67 g".
        gramsState.value = TextFieldValue(
            text = gramsNumberString,
            selection = TextRange(gramsNumberString.length - 2, gramsNumberString.length - 2)
        )

        // Arguments are always passed in protein, carbs, fats order
        val (newProteinPercentage, newCarbsPercentage, newFatsPercentage) = if (variant == 0) {
            convertPercentagesToGrams(
                proteinPercentageState.value,
                otherPercentageState.value,
                sliderPercentageState.value,
                goalCaloriesValue.value,
                isActive
            )
        } else {
            convertPercentagesToGrams(
                proteinPercentageState.value,
                sliderPercentageState.value,
                otherPercentageState.value,
                goalCaloriesValue.value,
                isActive
            )
        }

        // The triple comes from convertPercentagesToGrams despite its names. Each value is
        // truncated by toInt before it is shown with unit.
        val protein = newProteinPercentage.toInt()
        val carbs = newCarbsPercentage.toInt()
        val fats = newFatsPercentage.toInt()

        macroResultOne.value = macroResultOne.value.copy(text = "$protein $unit")
        macroResultTwo.value = macroResultTwo.value.copy(text = "$carbs $unit")
        macroResultThree.value = macroResultThree.value.copy(text = "$fats $unit")
    }
}
