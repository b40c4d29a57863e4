/*
 * Stores the arguments of ActionButton.renderWithSize, including a float fontSize and the colors
 * value, so the call can be repeated with only a composer; invoke ignores its Int argument.
 */
package app.ui5

import app.dailyrecord2.ActionButton
import app.ui.compose2.UiHelpersKt
import androidx.compose.ui.text.font.FontFamily as FontFamilyHolder
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

class ClickableTextWithSizeLambda(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val text: String,
    private val textStyle: FontFamilyHolder,
    private val color: Long,
    private val colors: pd.o,
    private val singleLine: Boolean,
    private val padding: Long,
    private val fontSize: Float,
    private val onClickListener: Function0<Unit>,
    private val changed: Int,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, ignored: Int) {
        // Bit 1 is set before updateChangedFlags, e.g. changed 0 becomes 1; flags is passed as
        // captured without that step.
        val changedFlags: Int = UiHelpersKt.updateChangedFlags(changed or 1)
        val currentFontSize: Float = fontSize
        val currentFlags: Int = flags
        ActionButton.renderWithSize(modifier, enabled, text, textStyle, color, colors, singleLine, padding, currentFontSize,
            onClickListener, composer, changedFlags, currentFlags)
        return Unit
    }
}
