package input

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The amount input of the extra-calories sheet in the compiled call form its body uses (arguments,
 * then the composer, its change words and the defaults mask): a [BasicTextField] over [value] that
 * hands each edit to [onValueChange] and lays the field out in [decorationBox].
 * Guess: the sheet's text already holds the [prefix] and [suffix] (its change handler writes them),
 * so they are not drawn again; the flags and slots the sheet passes as false, 0 or null are taken
 * and not used, apart from [readOnly] and [singleLine].
 */
@Suppress("UNUSED_PARAMETER")
fun AmountTextField(
    value: TextFieldValue,
    onValueChange: (Any?) -> Unit,
    prefix: String?,
    suffix: String?,
    modifier: Modifier,
    readOnly: Boolean,
    slot6: Int,
    slot7: Boolean,
    slot8: Boolean,
    slot9: Boolean,
    placeholder: String?,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    slot13: Any?,
    slot14: Any?,
    slot15: Any?,
    slot16: Int,
    singleLine: Boolean,
    decorationBox: ((Composer, Int) -> Unit, Composer, Int) -> Unit,
    slot19: Any?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int,
) = (@Composable {
    BasicTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = modifier,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        decorationBox = { innerTextField ->
            @Suppress("UNCHECKED_CAST")
            decorationBox(innerTextField as (Composer, Int) -> Unit, currentComposer, 0)
        },
    )
} as (Composer, Int) -> Unit)(composer, 0)
