/*
 * Stores every argument of ActionButton.render so the call can be made again later with only a
 * composer. On invoke it ignores its Int argument and passes both captured change masks through
 * updateChangedFlags. It then calls render with the captured values and with flags unchanged.
 */
package app.ui5

import app.dailyrecord2.ActionButton
import app.ui.compose2.UiHelpersKt
import androidx.compose.ui.text.font.FontFamily as FontFamilyHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.Unit
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

class ClickableTextLambda(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val text: String,
    private val textStyle: FontFamilyHolder,
    private val color: Long,
    private val colors: app.common.FontSizeRange,
    private val padding: Long,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val width: Float,
    private val height: Float,
    private val visible: Boolean,
    private val onClickListener: Function0<Unit>,
    private val changed: Int,
    private val changed2: Int,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, ignored: Int) {
        // Only the first mask gets bit 1 set, e.g. changed 4 becomes 5 before updateChangedFlags;
        // changed2 goes through as captured.
        val changedFlags: Int = UiHelpersKt.updateChangedFlags(changed or 1)
        val changedFlags2: Int = UiHelpersKt.updateChangedFlags(changed2)
        ActionButton.render(modifier, enabled, selected, text, textStyle, color, colors, padding, singleLine, maxLines,
            width, height, visible, onClickListener, composer, changedFlags, changedFlags2, flags)
        return Unit
    }
}
