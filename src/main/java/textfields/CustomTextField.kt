package textfields

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A measure field whose text ends with the unit [suffix] ("72 cm"): typing keeps the suffix and the
 * cursor before it. [placeholder] shows while the field is empty; the keyboard's action hands the
 * text to [onImeAction].
 */
@Composable
fun CustomTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    suffix: String = "",
    enabled: Boolean = true,
    placeholder: String = "",
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = false,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() },
    onImeAction: (String) -> Unit = {},
) {
    BasicTextField(
        value = value,
        onValueChange = { newValue ->
            if (suffix.isEmpty() || newValue.text.isEmpty()) {
                onValueChange(newValue)
            } else {
                val text = if (newValue.text.endsWith(suffix)) newValue.text else newValue.text.trimEnd() + suffix
                val end = text.length - suffix.length
                onValueChange(
                    newValue.copy(
                        text = text,
                        selection = TextRange(newValue.selection.start.coerceAtMost(end), newValue.selection.end.coerceAtMost(end)),
                    )
                )
            }
        },
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onAny = { onImeAction(value.text) }),
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        decorationBox = { innerTextField ->
            Box {
                if (value.text.isEmpty()) Text(placeholder, style = textStyle)
                decorationBox(innerTextField)
            }
        },
    )
}
