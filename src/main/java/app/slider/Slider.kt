/*
 * Two composables wrap a single-line BasicTextField whose text is owned by the caller: each edit
 * is reported through onValueChange and appears only once the caller passes it back as value. Both
 * remember a fallback text and watch focus. When focus leaves after having been gained, an empty
 * field is refilled from the fallback, the caller is told of the refill, and onValueChangeFinished
 * receives the final text. Slider also reports each edit parsed as a Float, while SliderWithSteps
 * only accepts empty input or whole numbers within steps and endInset, and prefers startInset as
 * its fallback.
 */
package app.slider
import com.dalrivo.technologies.Draleto.R

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import modifiers.FieldModifiers as StringResources
import app.ui.compose2.resolveColor

@Composable
fun Slider(
    value: String,
    onValueChange: (String, Float?) -> Unit,
    modifier: Modifier,
    textStyle: TextStyle,
    inputConstraints: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    bottomSheet: VisualTransformation = VisualTransformation.None,
    enabled: Boolean,
    brush: Brush,
    onValueChangeFinished: (Any) -> Unit,
    thumb: @Composable (innerTextField: @Composable () -> Unit) -> Unit
) {
    // Computed once, so later changes to value don't reset it; only the blur handler overwrites
    // it, so after a blur it holds the last text committed on focus loss.
    val savedValue = remember {
        mutableStateOf(
            if (value.isEmpty()) {
                "1.0"
            } else {
                value
            }
        )
    }

    // Lets the listener act only on a focused-to-unfocused change, so an unfocused callback
    // without prior focus reports nothing.
    val focused = remember {
        mutableStateOf(false)
    }

    // Keyed on value and both callbacks so the lambda reads the current text; without keys it
    // would keep comparing against the text from first composition.
    val focusChangeListener = remember(value, onValueChangeFinished, onValueChange) {
        { state: FocusState ->
            if (state.isFocused) {
                focused.value = true
            } else if (focused.value) {
                focused.value = false
                // An emptied field falls back to the remembered text when focus leaves it
                val text = value.ifEmpty { savedValue.value }
                // Example: value "" and savedValue "2.5" give text "2.5", so the caller receives
                // ("2.5", 2.5f); a non-empty value skips this call.
                if (text != value) {
                    onValueChange(text, text.toFloatOrNull())
                }
                savedValue.value = text
                // Runs on every blur after focus, even when the text did not change.
                onValueChangeFinished(text)
            }
        }
    }

    // Example: "1." yields 1.0f, while "abc" or "" yield a null number, but the text is still
    // passed on.
    val compositeValueChangeListener = remember(onValueChange) {
        { newValue: String ->
            onValueChange(newValue, newValue.toFloatOrNull())
        }
    }

    val alpha = StringResources.fieldModifier(
        modifier.onFocusChanged(
            focusChangeListener
        )
    )

    // Shows value, not the typed text, so an edit stays visible only if the caller stores it and
    // recomposes.
    BasicTextField(
        value = value,
        onValueChange = compositeValueChangeListener,
        modifier = alpha,
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = inputConstraints,
        keyboardActions = keyboardActions,
        singleLine = true,
        visualTransformation = bottomSheet,
        cursorBrush = brush,
        decorationBox = thumb
    )
}

@Composable
fun SliderWithSteps(
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    modifier: Modifier,
    steps: Int? = null,
    startInset: Int?,
    endInset: Int? = null,
    visible: Boolean = true,
    textStyle: TextStyle,
    inputConstraints: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    bottomSheet: VisualTransformation = VisualTransformation.None,
    onValueChangeFinished: (Any) -> Unit = {},
    thumb: @Composable (innerTextField: @Composable () -> Unit) -> Unit
) {
    // Here the last-resort fallback is the whole number "1", used on blur only when startInset is
    // null.
    val savedValue = remember {
        mutableStateOf(
            if (value.isEmpty()) {
                "1"
            } else {
                value
            }
        )
    }

    val focused = remember {
        mutableStateOf(false)
    }

    // Rebuilt from the color resource on every recomposition and used as the cursor brush in place
    // of a caller-supplied one.
    val viewType = SolidColor(resolveColor(R.color.color_64748B))

    val focusChangeListener = remember(value, onValueChangeFinished, onValueChange, enabled, startInset) {
        { state: FocusState ->
            if (state.isFocused) {
                focused.value = true
            } else if (focused.value) {
                focused.value = false
                // An emptied field falls back to the start value, else to the remembered text
                val text = value.ifEmpty { startInset?.toString() ?: savedValue.value }
                // When enabled is false the refill is not pushed to the caller, yet it is still
                // remembered and passed to onValueChangeFinished.
                if (enabled && text != value) {
                    onValueChange(text)
                }
                savedValue.value = text
                onValueChangeFinished(text)
            }
        }
    }

    val alpha = StringResources.fieldModifier(
        modifier.onFocusChanged(
            focusChangeListener
        )
    )

    // Example with steps = 1 and endInset = 10: "5" and "" pass, while "12", "0", "-3" and "1.5"
    // are dropped, so the shown text stays as it was.
    val animationSpec = remember(endInset, steps, onValueChange) {
        { newValue: String ->
            val number = newValue.toIntOrNull()
            // Accepts an empty field or a whole number within the optional bounds
            if (newValue.isEmpty() ||
                number != null && (steps == null || number >= steps) && (endInset == null || number <= endInset)
            ) {
                onValueChange(newValue)
            }
        }
    }

    // Whether the field can be edited follows visible, not enabled.
    BasicTextField(
        value = value,
        onValueChange = animationSpec,
        modifier = alpha,
        enabled = visible,
        textStyle = textStyle,
        keyboardOptions = inputConstraints,
        keyboardActions = keyboardActions,
        singleLine = true,
        visualTransformation = bottomSheet,
        cursorBrush = viewType,
        decorationBox = thumb
    )
}
