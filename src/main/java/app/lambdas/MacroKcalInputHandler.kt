/*
 * Turns an edit of one macro's kcal field into updates of the related fields. The kcal number
 * becomes grams (divided by 4 for protein and carbs, by 9 for fats). Those grams go to
 * convertGramsToPercentages along with the other two macros' gram states, and all three percentage
 * fields are rewritten from the result. convertPercentagesToGrams then works from those
 * percentages and the goal calories, and its values fill the kcal fields of the other two macros.
 * All state lives in the MutableState holders passed in, and kcalHandlerType picks the branch. The
 * three branches differ only in divisor and argument order.
 */
package app.lambdas

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.math.roundToInt
import app.notifications4.extractNumbers

/**
 * kcalState is the field being edited and gramsState is its grams field. macroStateFirst/Second
 * and kcalStateFirst/Second are the other two macros in protein, carbs, fats order, with this
 * macro skipped: for carbs, First is protein and Second is fats. Any kcalHandlerType other than 0
 * or 1 takes the fats branch.
 */
class MacroKcalInputHandler(
    private val unitLabel: String,
    private val useCeiling: Boolean,
    private val kcalState: MutableState<TextFieldValue>,
    private val gramsState: MutableState<TextFieldValue>,
    private val macroStateFirst: MutableState<TextFieldValue>,
    private val macroStateSecond: MutableState<TextFieldValue>,
    private val goalCaloriesState: FloatState,
    private val proteinPercentageState: MutableState<TextFieldValue>,
    private val carbsPercentageState: MutableState<TextFieldValue>,
    private val fatsPercentageState: MutableState<TextFieldValue>,
    private val kcalStateFirst: MutableState<TextFieldValue>,
    private val kcalStateSecond: MutableState<TextFieldValue>,
    private val kcalHandlerType: Int // 0 - protein, 1 - carbs, 2 - fats
) : Function2<String, Int, Unit> {
    /**
     * newText is the field's whole new text and selectionStart the cursor index. Every selection
     * written here is collapsed to one point.
     */
    override fun invoke(newText: String, selectionStart: Int) {
        when (kcalHandlerType) {
            0 -> { // Protein
                // Same text means only the cursor moved, so just the selection changes and nothing
                // is recalculated. When the cursor is also unchanged, no state write happens at
                // all.
                if (newText == kcalState.value.text) {
                    if (selectionStart != kcalState.value.selection.start) {
                        kcalState.value = kcalState.value.copy(
                            selection = TextRange(selectionStart, selectionStart)
                        )
                    }
                } else {
                    if (newText.length > 0 ) {
                        // Non-empty input is stored exactly as typed; only the derived fields are
                        // reformatted.
                        kcalState.value = TextFieldValue(
                            text = newText,
                            selection = TextRange(selectionStart, selectionStart)
                        )
                    } else {
                        // A cleared field shows a space plus the unit label with the cursor at 0,
                        // so new digits are typed in front of the unit.
                        kcalState.value = TextFieldValue(
                            text = " $unitLabel",
                            selection = TextRange(0, 0)
                        )
                    }
                    // The number is read from newText, not from the placeholder. If the extracted
                    // text does not parse, the value falls back to 0.0, giving "0 g".
                    val newTextNumber = newText.extractNumbers().toDoubleOrNull() ?: 0.0
                    // Protein kcal divided by 4 and rounded to the nearest gram: 400 kcal gives
                    // 100, so "100 g".
                    val newGrams = "${(newTextNumber / 4).roundToInt()} g"
                    // The cursor sits at length - 2, just after the number and before " g"; for
                    // "100 g" that is index 3.
                    gramsState.value = TextFieldValue(
                        newGrams,
                        TextRange(newGrams.length - 2, newGrams.length - 2)
                    )
                    // goal calories are read here although the result is not used
                    goalCaloriesState.floatValue
                    // This macro's new grams go in the protein position with the other two after
                    // it, so the triple comes back in protein, carbs, fats order.
                    val percentages = convertGramsToPercentages(gramsState.value, macroStateFirst.value, macroStateSecond.value)
                    val proteinPercentage = percentages.first
                    val carbsPercentage = percentages.second
                    val fatsPercentage = percentages.third
                    // All three percentage fields are rewritten from the triple, not only this
                    // macro's. copy keeps each field's current selection.
                    proteinPercentageState.value = proteinPercentageState.value.copy(
                        text = "$proteinPercentage %"
                    )
                    carbsPercentageState.value = carbsPercentageState.value.copy(
                        text = "$carbsPercentage %"
                    )
                    fatsPercentageState.value = fatsPercentageState.value.copy(
                        text = "$fatsPercentage %"
                    )
                    // This must come after the three percentage writes above, because it reads
                    // those updated states. The first component, this macro's own kcal, is not
                    // used, so the edited field keeps the user's text.
                    val kcals = convertPercentagesToGrams(proteinPercentageState.value, carbsPercentageState.value, fatsPercentageState.value, goalCaloriesState.floatValue, useCeiling)
                    val carbsKcal = kcals.second
                    val fatsKcal = kcals.third
                    // The other macros' kcal fields get the number plus unit label and keep their
                    // own cursor.
                    kcalStateFirst.value = kcalStateFirst.value.copy(
                        text = "${carbsKcal} $unitLabel"
                    )
                    kcalStateSecond.value = kcalStateSecond.value.copy(
                        text ="$fatsKcal $unitLabel"
                    )
                }
            }
            1 -> { // Carbs
                if (newText == kcalState.value.text) {
                    if (selectionStart != kcalState.value.selection.start) {
                        kcalState.value = kcalState.value.copy(
                            selection = TextRange(selectionStart, selectionStart)
                        )
                    }
                } else {
                    if (newText.length > 0 ) {
                        kcalState.value = TextFieldValue(
                            text = newText,
                            selection = TextRange(selectionStart, selectionStart)
                        )
                    } else {
                        kcalState.value = TextFieldValue(
                            text = " $unitLabel",
                            selection = TextRange(0, 0)
                        )
                    }
                    val newTextNumber = newText.extractNumbers().toDoubleOrNull() ?: 0.0
                    // Carbs also use 4 kcal per gram, as protein does.
                    val newGrams = "${(newTextNumber / 4).roundToInt()} g"
                    gramsState.value = TextFieldValue(
                        newGrams,
                        TextRange(newGrams.length - 2, newGrams.length - 2)
                    )
                    // goal calories are read here although the result is not used
                    goalCaloriesState.floatValue
                    // The carbs grams go in the middle position, between protein and fats.
                    val percentages = convertGramsToPercentages(macroStateFirst.value, gramsState.value, macroStateSecond.value)
                    val proteinPercentage = percentages.first
                    val carbsPercentage = percentages.second
                    val fatsPercentage = percentages.third
                    proteinPercentageState.value = proteinPercentageState.value.copy(
                        text = "$proteinPercentage %"
                    )
                    carbsPercentageState.value = carbsPercentageState.value.copy(
                        text = "$carbsPercentage %"
                    )
                    fatsPercentageState.value = fatsPercentageState.value.copy(
                        text = "$fatsPercentage %"
                    )
                    // The second component, this field's own kcal, is skipped; only protein and
                    // fats are written back.
                    val kcals = convertPercentagesToGrams(proteinPercentageState.value, carbsPercentageState.value, fatsPercentageState.value, goalCaloriesState.floatValue, useCeiling)
                    val proteinKcal = kcals.first
                    val fatsKcal = kcals.third
                    kcalStateFirst.value = kcalStateFirst.value.copy(
                        text = "${proteinKcal} $unitLabel"
                    )
                    kcalStateSecond.value = kcalStateSecond.value.copy(
                        text ="$fatsKcal $unitLabel"
                    )
                }
            }
            else -> { // Fats
                if (newText == kcalState.value.text) {
                    if (selectionStart != kcalState.value.selection.start) {
                        kcalState.value = kcalState.value.copy(
                            selection = TextRange(selectionStart, selectionStart)
                        )
                    }
                } else {
                    if (newText.length > 0 ) {
                        kcalState.value = TextFieldValue(
                            text = newText,
                            selection = TextRange(selectionStart, selectionStart)
                        )
                    } else {
                        kcalState.value = TextFieldValue(
                            text = " $unitLabel",
                            selection = TextRange(0, 0)
                        )
                    }
                    val newTextNumber = newText.extractNumbers().toDoubleOrNull() ?: 0.0
                    // Fats use 9 kcal per gram: 450 kcal gives 50, so "50 g" with the cursor at
                    // index 2.
                    val newGrams = "${(newTextNumber / 9).roundToInt()} g"
                    gramsState.value = TextFieldValue(
                        newGrams,
                        TextRange(newGrams.length - 2, newGrams.length - 2)
                    )
                    // goal calories are read here although the result is not used
                    goalCaloriesState.floatValue
                    // The fat grams go last, after protein and carbs.
                    val percentages = convertGramsToPercentages(macroStateFirst.value, macroStateSecond.value, gramsState.value)
                    val proteinPercentage = percentages.first
                    val carbsPercentage = percentages.second
                    val fatsPercentage = percentages.third
                    proteinPercentageState.value = proteinPercentageState.value.copy(
                        text = "$proteinPercentage %"
                    )
                    carbsPercentageState.value = carbsPercentageState.value.copy(
                        text = "$carbsPercentage %"
                    )
                    fatsPercentageState.value = fatsPercentageState.value.copy(
                        text = "$fatsPercentage %"
                    )
                    // The third component is the edited field's own kcal and is left unused.
                    val kcals = convertPercentagesToGrams(proteinPercentageState.value, carbsPercentageState.value, fatsPercentageState.value, goalCaloriesState.floatValue, useCeiling)
                    val proteinKcal = kcals.first
                    val carbsKcal = kcals.second
                    kcalStateFirst.value = kcalStateFirst.value.copy(
                        text = "${proteinKcal} $unitLabel"
                    )
                    kcalStateSecond.value = kcalStateSecond.value.copy(
                        text ="$carbsKcal $unitLabel"
                    )
                }
            }
        }
    }
}
