/*
 * Stores the twenty arguments of one Preconditions.TextFieldWithPlaceholder call plus two flag
 * words. As a Composer-and-Int function, it re-issues that call on the composer it receives. The
 * suppression lets the file use Compose runtime members that are not otherwise visible, such as
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui5

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.callbacks.DecorationBox
import app.textfield.Preconditions
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.graphics.SolidColor

/**
 * Restart lambda that re-invokes [Preconditions.TextFieldWithPlaceholder] with the captured
 * arguments and refreshed change flags.
 */
class TextFieldLambda(
    val value: TextFieldValue, val onValueChange: (TextFieldValue) -> Unit,
    val suffix: String, val prefix: String, val textStyle: Modifier,
    val enabled: Boolean, val maxLines: Int, val singleLine: Boolean,
    val readOnly: Boolean, val isError: Boolean, val placeholder: String,
    val selectionColors: TextStyle, val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions, val cursorBrush: SolidColor,
    val onTextLayout: VisualTransformation, val minLines: Int, val softWrap: Boolean,
    val interactionSource: ComposableLambda, val decorationBox: DecorationBox,
    changed: Int, val restartFlags: Int, val hashFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int parameter is ignored, and the flags passed on come from the constructor.
     */
    override fun invoke(composer: Composer, unused: Int) {
        // The first flags word is a fixed constant passed through updateChangedFlags rather than a
        // captured value. restartFlags also goes through updateChangedFlags, and hashFlags is
        // passed on as stored. Unlike the decoration variant, prefix comes before the modifier,
        // and isError and placeholder are added.
        Preconditions.TextFieldWithPlaceholder(
            value, onValueChange, suffix, prefix, textStyle,
            enabled, maxLines, singleLine, readOnly, isError,
            placeholder, selectionColors, keyboardOptions, keyboardActions,
            cursorBrush, onTextLayout, minLines, softWrap,
            interactionSource, decorationBox,
            composer, updateChangedFlags(905970049),
            updateChangedFlags(restartFlags), hashFlags
        )
    }
}
