/*
 * Used as a Compose VisualTransformation, it changes only what is drawn, while the field's stored
 * value stays the raw digits.
 */
package app.text2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.textinput.NumericTextPair
import java.text.NumberFormat
import java.util.Locale

// Displays whole numbers with US-style thousands separators; other input is shown unchanged.
class NumericTextFormatter : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val input = text.text.ifEmpty { return TransformedText(text, OffsetMapping.Identity) }
        // Text that does not parse as a Long, such as 12a or digits past Long range, is drawn as
        // typed.
        val number = input.toLongOrNull() ?: return TransformedText(text, OffsetMapping.Identity)
        val number2 = NumberFormat.getNumberInstance(Locale.US).format(number)
        // An input of -1234567 is drawn as -1,234,567, and NumericTextPair, given both strings,
        // serves as the cursor offset mapping.
        return TransformedText(AnnotatedString(number2), NumericTextPair(input, number2))
    }

}
