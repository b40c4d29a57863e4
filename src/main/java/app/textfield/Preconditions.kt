package app.textfield

/**
 * Prefix/suffix handling of the numeric text fields (app.ui5 FocusChangeHandler and
 * ValueChangeFilter): the text shown is prefix + number + suffix.
 */
object Preconditions {
    /** The number held in [text]: [text] without a leading [prefix] and a trailing [suffix]. */
    fun addAffixes(prefix: String, suffix: String, text: String): String =
        text.removePrefix(prefix).removeSuffix(suffix)

    /** The text shown for [number]: [prefix] + [number] + [suffix]. */
    fun applyAffixes(prefix: String, suffix: String, number: String): String = prefix + number + suffix

    /**
     * Guess: the numeric text field in the compiled form TextFieldLambda restarts it with (composer, changed
     * flags, default mask): [app.textfield.PlaceholderTextField] run with [composer]; no defaults are applied.
     */
    @Suppress("UNUSED_PARAMETER")
    fun TextFieldWithPlaceholder(
        value: androidx.compose.ui.text.input.TextFieldValue,
        onValueChange: (androidx.compose.ui.text.input.TextFieldValue) -> Unit,
        suffix: String,
        prefix: String,
        modifier: androidx.compose.ui.Modifier,
        enabled: Boolean,
        maxLines: Int,
        singleLine: Boolean,
        readOnly: Boolean,
        isError: Boolean,
        placeholder: String,
        textStyle: androidx.compose.ui.text.TextStyle,
        keyboardOptions: androidx.compose.foundation.text.KeyboardOptions,
        keyboardActions: androidx.compose.foundation.text.KeyboardActions,
        cursorBrush: androidx.compose.ui.graphics.SolidColor,
        visualTransformation: androidx.compose.ui.text.input.VisualTransformation,
        minLines: Int,
        softWrap: Boolean,
        trailing: androidx.compose.runtime.internal.ComposableLambda?,
        decorationBox: Any?,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) = (@androidx.compose.runtime.Composable {
        PlaceholderTextField(
            value, onValueChange, suffix, prefix, modifier, enabled, maxLines, singleLine, readOnly, isError,
            placeholder, textStyle, keyboardOptions, keyboardActions, cursorBrush, visualTransformation, minLines,
            softWrap, trailing, decorationBox,
        )
    } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
}
