package app.ui5

import B0.J0_2
import B0.K0_2
import X0.j_2
import X0.q_2
import Y1.Z_2
import app.callbacks.DecorationBox
import app.textfield.Preconditions
import d2.G_2
import d2.w_2
import f1.e_2
import n1.r_2
import u1.T_2

/**
 * Restart lambda that re-invokes [Preconditions.TextFieldWithPlaceholder] with the captured
 * arguments and refreshed change flags.
 */
class TextFieldLambda(
    val value: w_2, val onValueChange: (w_2) -> Unit,
    val suffix: String, val prefix: String, val textStyle: r_2,
    val enabled: Boolean, val maxLines: Int, val singleLine: Boolean,
    val readOnly: Boolean, val isError: Boolean, val placeholder: String,
    val selectionColors: Z_2, val keyboardOptions: K0_2,
    val keyboardActions: J0_2, val cursorBrush: T_2,
    val onTextLayout: G_2, val minLines: Int, val softWrap: Boolean,
    val interactionSource: e_2, val decorationBox: DecorationBox,
    changed: Int, val restartFlags: Int, val hashFlags: Int
) : Function2<q_2, Int, Unit> {
    /**
     * The incoming flag is ignored; a fixed dirty value is passed instead of the captured one.
     */
    override fun invoke(composer: q_2, unused: Int) {
        Preconditions.TextFieldWithPlaceholder(
            value, onValueChange, suffix, prefix, textStyle,
            enabled, maxLines, singleLine, readOnly, isError,
            placeholder, selectionColors, keyboardOptions, keyboardActions,
            cursorBrush, onTextLayout, minLines, softWrap,
            interactionSource, decorationBox,
            composer, j_2.x(905970049),
            j_2.x(restartFlags), hashFlags
        )
    }
}
