/*
 * Normalizes each edit of the calorie text field and forwards the result through callback. In mode
 * 0 it rebuilds the text and cursor from the typed digits. Any other mode forwards the stored
 * digits string unchanged.
 */
package calorie.extra

import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange

class CalorieInputChangeHandler(
    val mode: Int,
    val digits: String,
    val callback: (Any?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val fieldValue = value as TextFieldValue
                val digits = fieldValue.text.removePrefix("+").substringBefore(" ")
                    .filter { it.isDigit() }
                // Example: "+0125 kcal" yields digits "0125", normalized "125", and a cursor at 4
                // (1 + 3), just after the number. At most four digits are kept. Empty or all-zero
                // input becomes 0 with the cursor at 1.
                val normalized = digits.trimStart('0').take(4)
                val newValue =
                    (normalized.ifEmpty { "0" }).toIntOrNull() ?: 0
                val prefixValue = if (newValue.toString() == "0") 1 else 1 + newValue.toString().length
                val newText = calorieFieldText(newValue.toString(), this.digits)
                callback(
                    TextFieldValue(
                        newText,
                        TextRange(prefixValue, prefixValue),
                    ),
                )
            }
            else -> {
                callback(this.digits)
            }
        }
    }
}
