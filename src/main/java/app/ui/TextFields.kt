package app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * BasicTextFieldKt.BasicTextField(String, ...) in its compiled form (B0.I_2.d): value, onValueChange, modifier, enabled,
 * textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout,
 * interactionSource, cursorBrush, decorationBox, then the caller's composer, its two change words and the defaults
 * mask. The compiled call leaves out readOnly (bit 4, set at every site), so the field is never read-only. A parameter
 * whose bit is set in [defaults] takes the library's default (Modifier, enabled, TextStyle.Default,
 * KeyboardOptions.Default, KeyboardActions.Default, single line off, 1 line when single else unlimited, at least 1 line,
 * no transformation, no layout callback, no interaction source, black cursor, the bare inner field).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun basicTextField(
    value: String?,
    onValueChange: Any,
    modifier: Modifier?,
    enabled: Boolean,
    textStyle: TextStyle?,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions?,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    visualTransformation: VisualTransformation?,
    onTextLayout: Any?,
    interactionSource: MutableInteractionSource?,
    cursorBrush: Brush?,
    decorationBox: Any?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    fun isDefault(index: Int) = defaults and (1 shl index) != 0
    val single = if (isDefault(8)) false else singleLine
    // The change words describe BasicTextField's own parameters, not the wrapper's, so the wrapper gets 0 (compose it).
    (@Composable {
        BasicTextField(
            value = value!!,
            onValueChange = onValueChange as (String) -> Unit,
            modifier = if (isDefault(2) || modifier == null) Modifier else modifier,
            enabled = if (isDefault(3)) true else enabled,
            readOnly = false,
            textStyle = if (isDefault(5) || textStyle == null) TextStyle.Default else textStyle,
            keyboardOptions = if (isDefault(6) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
            keyboardActions = if (isDefault(7) || keyboardActions == null) KeyboardActions.Default else keyboardActions,
            singleLine = single,
            maxLines = if (isDefault(9)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (isDefault(10)) 1 else minLines,
            visualTransformation = if (isDefault(11) || visualTransformation == null) VisualTransformation.None else visualTransformation,
            onTextLayout = if (isDefault(12) || onTextLayout == null) ({}) else onTextLayout as (TextLayoutResult) -> Unit,
            interactionSource = if (isDefault(13)) null else interactionSource,
            cursorBrush = if (isDefault(14) || cursorBrush == null) SolidColor(Color.Black) else cursorBrush,
            decorationBox = if (isDefault(15) || decorationBox == null) ({ innerTextField -> innerTextField() })
                else decorationBox as @Composable (@Composable () -> Unit) -> Unit,
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * BasicTextFieldKt.BasicTextField(TextFieldValue, ...) in its compiled form (B0.I_2.c): value, onValueChange, modifier,
 * enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation,
 * onTextLayout, interactionSource, cursorBrush, decorationBox, then the caller's composer, its two change words and the
 * defaults mask (bit n = parameter n; a set bit takes the library's default, as in [basicTextField]).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun basicTextFieldValue(
    value: TextFieldValue?,
    onValueChange: Any,
    modifier: Modifier?,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle?,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions?,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    visualTransformation: VisualTransformation?,
    onTextLayout: Any?,
    interactionSource: MutableInteractionSource?,
    cursorBrush: Brush?,
    decorationBox: Any?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    fun isDefault(index: Int) = defaults and (1 shl index) != 0
    val single = if (isDefault(8)) false else singleLine
    (@Composable {
        BasicTextField(
            value = value!!,
            onValueChange = onValueChange as (TextFieldValue) -> Unit,
            modifier = if (isDefault(2) || modifier == null) Modifier else modifier,
            enabled = if (isDefault(3)) true else enabled,
            readOnly = if (isDefault(4)) false else readOnly,
            textStyle = if (isDefault(5) || textStyle == null) TextStyle.Default else textStyle,
            keyboardOptions = if (isDefault(6) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
            keyboardActions = if (isDefault(7) || keyboardActions == null) KeyboardActions.Default else keyboardActions,
            singleLine = single,
            maxLines = if (isDefault(9)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (isDefault(10)) 1 else minLines,
            visualTransformation = if (isDefault(11) || visualTransformation == null) VisualTransformation.None else visualTransformation,
            onTextLayout = if (isDefault(12) || onTextLayout == null) ({}) else onTextLayout as (TextLayoutResult) -> Unit,
            interactionSource = if (isDefault(13)) null else interactionSource,
            cursorBrush = if (isDefault(14) || cursorBrush == null) SolidColor(Color.Black) else cursorBrush,
            decorationBox = if (isDefault(15) || decorationBox == null) ({ innerTextField -> innerTextField() })
                else decorationBox as @Composable (@Composable () -> Unit) -> Unit,
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * BasicTextFieldKt.BasicTextField(TextFieldState, ...) in its shortened compiled form (B0.I_2.a): state, modifier,
 * readOnly, textStyle, keyboardOptions, lineLimits, cursorBrush, decorator, then the caller's composer and its change
 * word; the defaults mask and the other parameters are left out of the compiled call, so they keep the library's
 * defaults. Guess: the Boolean is readOnly (not enabled) and the two nullable slots are keyboardOptions and decorator;
 * the one call (FragmentCollector's search row) passes false and null there, which are the defaults either way.
 */
@Suppress("UNUSED_PARAMETER")
fun basicTextFieldState(
    state: TextFieldState,
    modifier: Modifier?,
    readOnly: Boolean,
    textStyle: TextStyle?,
    keyboardOptions: KeyboardOptions?,
    lineLimits: TextFieldLineLimits?,
    cursorBrush: Brush?,
    decorator: TextFieldDecorator?,
    composer: Composer,
    changed: Int,
) {
    (@Composable {
        BasicTextField(
            state = state,
            modifier = modifier ?: Modifier,
            readOnly = readOnly,
            textStyle = textStyle ?: TextStyle.Default,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            lineLimits = lineLimits ?: TextFieldLineLimits.Default,
            cursorBrush = cursorBrush ?: SolidColor(Color.Black),
            decorator = decorator,
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}
