package app.inputs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A one-line numeric field with content after it (the exercise editor's duration and calories).
 * Guess: text that is not a number, or is above [maxValue], is not taken; an empty field may be
 * typed, and a value under [minValue] becomes [minValue] when the field loses focus.
 */
@Composable
fun NumberInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    minValue: Int = 0,
    maxValue: Int = Int.MAX_VALUE,
    textStyle: TextStyle = TextStyle.Default,
    suffix: VisualTransformation = VisualTransformation.None,
    trailingContent: @Composable () -> Unit = {},
) {
    val wasFocused = remember { mutableStateOf(false) }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        BasicTextField(
            value = value,
            onValueChange = { newValue ->
                val number = newValue.replace(',', '.').toDoubleOrNull()
                if (newValue.isEmpty() || (number != null && number <= maxValue)) {
                    onValueChange(newValue)
                }
            },
            modifier = Modifier
                .weight(1f)
                .onFocusChanged { focus ->
                    val number = value.replace(',', '.').toDoubleOrNull()
                    if (wasFocused.value && !focus.isFocused && (number == null || number < minValue)) {
                        onValueChange(minValue.toString())
                    }
                    wasFocused.value = focus.isFocused
                },
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
            visualTransformation = suffix,
        )
        trailingContent()
    }
}
