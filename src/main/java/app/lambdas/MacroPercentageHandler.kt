/*
 * Handles an edit of one macro's percentage field. The distribution is marked as custom, and the
 * percentage text is rebuilt as its number plus " %". That macro's grams and kcal are then derived
 * from the goal calories and written to gramsState and caloriesState. macroType picks the branch,
 * and any value other than 0 or 1 is handled as fats. The branches differ only in kcal per gram
 * (4, 4, 9), and no other macro's fields are touched.
 */
package app.lambdas

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.bumptech.glide.B
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.math.roundToInt
import app.notifications4.extractNumbers

/**
 * As a (String) -> Unit, it receives only the new text. The handler places the cursor itself.
 */
class MacroPercentageHandler(
    private val useCeiling: Boolean,
    private val unitLabel: String,
    private val macroDistributionState: MutableState<String>,
    private val userState: MutableState<User>,
    private val percentageState: MutableState<TextFieldValue>,
    private val goalCaloriesState: FloatState,
    private val gramsState: MutableState<TextFieldValue>,
    private val caloriesState: MutableState<TextFieldValue>,
    private val macroType: Int // 0 = protein, 1 = carbs, 2 = fats
) : (String) -> Unit {
    override fun invoke(newText: String) {
        // Assigned in both arms of the text check before it is used below.
        var numberPercentageDouble: Double

        when (macroType) {
            0 -> { // Protein
                // The visible distribution name becomes "Personalizada" unless it is "Keto", which
                // is kept. The next statement always stores "Personalizada" in the user's
                // preferences, even when "Keto" stays visible. It needs preferences to be
                // non-null, since !! throws otherwise.
                macroDistributionState.value =
                    if (macroDistributionState.value != "Keto") {
                        "Personalizada"
                    } else {
                        macroDistributionState.value
                    }
                (userState.value).preferences!!.caloriesAndMacrosPreference.macrosDistributionType = "Personalizada"
                if (newText.length > 0 ) {
                    println("Text before $newText length ${newText.length}")
                    // Only the extractNumbers result is kept. The field is rebuilt from it plus "
                    // %", with the cursor right after the number.
                    val numberPercentageString = newText.extractNumbers()
                    println("numberPercentageDouble  $numberPercentageString")
                    numberPercentageDouble = numberPercentageString.toDouble()
                    percentageState.value = TextFieldValue(
                        "$numberPercentageString %",
                        TextRange(numberPercentageString.length, numberPercentageString.length)
                    )
                } else {
                    // An empty field counts as 0 %, so grams and kcal both become 0. It shows " %"
                    // with the cursor at 0.
                    numberPercentageDouble = 0.0
                    percentageState.value = TextFieldValue(
                        " %",
                        TextRange(0, 0)
                    )
                }
                // Grams are the percent share of goal calories at 4 kcal per gram: 30 % of 2000
                // kcal is 600 kcal, giving 150 g.
                val proteinNumber = (numberPercentageDouble * 1.0 * goalCaloriesState.floatValue / 4 / 100).roundToInt()
                val proteinNumberConcat = "$proteinNumber g"
                println("proteinNumber + $proteinNumberConcat")
                println("proteinNumber + $proteinNumberConcat")
                // The cursor is placed just before the " g" suffix.
                gramsState.value = TextFieldValue(
                    proteinNumberConcat,
                    TextRange(proteinNumberConcat.length - 2, proteinNumberConcat.length - 2)
                )
                // Kcal is the plain share of the goal, so 30 % of 2000 gives 600. With useCeiling,
                // the raw value goes through B() before rounding.
                val macroKcal = if (useCeiling) {
                    val proteinNumberKcal = (numberPercentageDouble * goalCaloriesState.floatValue / 100)
                    proteinNumberKcal.B().roundToInt()
                } else {
                    (numberPercentageDouble * goalCaloriesState.floatValue / 100).roundToInt()
                }
                // The positional argument of copy is the text, so the calories field keeps its
                // current selection.
                caloriesState.value = caloriesState.value.copy(
                    "$macroKcal $unitLabel"
                )
            }
            1 -> { // Carbs
                // Same distribution and preference update as the protein branch.
                macroDistributionState.value =
                    if (macroDistributionState.value != "Keto") {
                        "Personalizada"
                    } else {
                        macroDistributionState.value
                    }
                (userState.value).preferences!!.caloriesAndMacrosPreference.macrosDistributionType = "Personalizada"
                if (newText.length > 0 ) {
                    val numberPercentageString = newText.extractNumbers()
                    numberPercentageDouble = numberPercentageString.toDouble()
                    percentageState.value = TextFieldValue(
                        "$numberPercentageString %",
                        TextRange(numberPercentageString.length, numberPercentageString.length)
                    )
                } else {
                    numberPercentageDouble = 0.0
                    percentageState.value = TextFieldValue(
                        " %",
                        TextRange(0, 0)
                    )
                }
                // Carbs use the same 4 kcal per gram as protein.
                val carbsNumber = (numberPercentageDouble * 1.0 * goalCaloriesState.floatValue / 4 / 100).roundToInt()
                val carbsNumberConcat = "$carbsNumber g"
                gramsState.value = TextFieldValue(
                    carbsNumberConcat,
                    TextRange(carbsNumberConcat.length - 2, carbsNumberConcat.length - 2)
                )
                val macroKcal = if (useCeiling) {
                    val carbsNumberKcal = (numberPercentageDouble * goalCaloriesState.floatValue / 100)
                    carbsNumberKcal.B().roundToInt()
                } else {
                    (numberPercentageDouble * goalCaloriesState.floatValue / 100).roundToInt()
                }
                caloriesState.value = caloriesState.value.copy(
                    "$macroKcal $unitLabel"
                )
            }
            else -> { // Fats
                // Same distribution and preference update as the other branches.
                macroDistributionState.value =
                    if (macroDistributionState.value != "Keto") {
                        "Personalizada"
                    } else {
                        macroDistributionState.value
                    }
                (userState.value).preferences!!.caloriesAndMacrosPreference.macrosDistributionType = "Personalizada"
                if (newText.length > 0 ) {
                    val numberPercentageString = newText.extractNumbers()
                    numberPercentageDouble = numberPercentageString.toDouble()
                    percentageState.value = TextFieldValue(
                        "$numberPercentageString %",
                        TextRange(numberPercentageString.length, numberPercentageString.length)
                    )
                } else {
                    numberPercentageDouble = 0.0
                    percentageState.value = TextFieldValue(
                        " %",
                        TextRange(0, 0)
                    )
                }
                // Fats use 9 kcal per gram: 30 % of 2000 kcal is 600 kcal, which is 66.67 g and
                // rounds to 67 g.
                val fatNumber = (numberPercentageDouble * 1.0 * goalCaloriesState.floatValue / 9 / 100).roundToInt()
                val fatNumberConcat = "$fatNumber g"
                gramsState.value = TextFieldValue(
                    fatNumberConcat,
                    TextRange(fatNumberConcat.length - 2, fatNumberConcat.length - 2)
                )
                val macroKcal = if (useCeiling) {
                    val fatNumberKcal = (numberPercentageDouble * goalCaloriesState.floatValue / 100)
                    fatNumberKcal.B().roundToInt()
                } else {
                    (numberPercentageDouble * goalCaloriesState.floatValue / 100).roundToInt()
                }
                caloriesState.value = caloriesState.value.copy(
                    "$macroKcal $unitLabel"
                )
            }
        }
    }
}
