/*
 * Stores the nineteen arguments of one Preconditions.TextFieldWithDecoration call plus three flag
 * words. As a Composer-and-Int function, it re-issues that call on the composer it receives. The
 * file-wide suppression lets it use Compose runtime members that are not otherwise visible, such
 * as updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui5

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.textfield.Preconditions
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.graphics.SolidColor

/**
 * Restart lambda that re-invokes [Preconditions.TextFieldWithDecoration] with the captured
 * arguments and refreshed change flags.
 */
class TextFieldContentLambda(
    val value: TextFieldValue, val onValueChange: (TextFieldValue) -> Unit,
    val suffix: String, val textStyle: Modifier,
    val enabled: Boolean, val maxLines: Int,
    val singleLine: Boolean, val readOnly: Boolean,
    val interactive: Boolean, val prefix: String,
    val selectionColors: TextStyle, val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions, val cursorBrush: SolidColor,
    val onTextLayout: VisualTransformation, val minLines: Int,
    val softWrap: Boolean, val interactionSource: ComposableLambda,
    val decorationBox: Function1<Any?, Unit>,
    val dirtyFlags: Int, val restartFlags: Int, val hashFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int parameter is ignored, and the flag words come from the fields.
     */
    override fun invoke(composer: Composer, unused: Int) {
        // dirtyFlags gains its lowest bit before updateChangedFlags, so 4 becomes 5. restartFlags
        // is only passed through updateChangedFlags, and hashFlags is passed on as stored.
        Preconditions.TextFieldWithDecoration(
            value, onValueChange, suffix, textStyle,
            enabled, maxLines, singleLine, readOnly,
            interactive, prefix, selectionColors, keyboardOptions, keyboardActions,
            cursorBrush, onTextLayout, minLines, softWrap,
            interactionSource, decorationBox,
            composer, updateChangedFlags(dirtyFlags or 1),
            updateChangedFlags(restartFlags), hashFlags
        )
    }
}
