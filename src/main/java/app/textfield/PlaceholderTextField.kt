package app.textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Guess: [Preconditions.TextFieldWithPlaceholder]'s field: a text field with [prefix] before and [suffix] after
 * the text, [placeholder] while it is empty, the text in the error colour when [isError], and [trailing]
 * after the suffix. softWrap has no counterpart in the field and the decoration box is not read.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun PlaceholderTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    suffix: String,
    prefix: String,
    modifier: Modifier,
    enabled: Boolean,
    maxLines: Int,
    singleLine: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    placeholder: String,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    cursorBrush: SolidColor,
    visualTransformation: VisualTransformation,
    minLines: Int,
    softWrap: Boolean,
    trailing: ComposableLambda?,
    decorationBox: Any?,
) {
    val style = if (isError) textStyle.copy(color = MaterialTheme.colorScheme.error) else textStyle
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = style,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (prefix.isNotEmpty()) Text(prefix, style = style)
                Box {
                    if (value.text.isEmpty()) Text(placeholder, style = style.copy(color = style.color.copy(alpha = 0.5f)))
                    innerTextField()
                }
                if (suffix.isNotEmpty()) Text(suffix, style = style)
                trailing?.invoke(currentComposer, 0)
            }
        },
    )
}
