package app.ui.lambdas

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import layout.TextComposables
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * The text helpers the compiled-form callers reach under this name: foundation's BasicText(String, ...) in its
 * compiled shape (the same as [TextComposables.basicText]) and the text layout's pixel rounding.
 */
object TextComposable {
    /**
     * BasicText(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, color, autoSize) with the
     * composer, the changed flags and the compiled default mask (see [TextComposables.basicText]).
     */
    @JvmStatic fun Text(
        text: String, modifier: Modifier?, style: TextStyle?, onTextLayout: ((TextLayoutResult) -> Unit)?, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, color: ColorProducer?, autoSize: TextAutoSize?,
        composer: Composer, changed: Int, mask: Int,
    ) = TextComposables.basicText(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, color,
        autoSize, composer, changed, mask)

    /** [Text] under the name ContentRenderer2 uses. */
    @JvmStatic fun basicText(
        text: String, modifier: Modifier?, style: TextStyle?, onTextLayout: ((TextLayoutResult) -> Unit)?, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, color: ColorProducer?, autoSize: TextAutoSize?,
        composer: Composer, changed: Int, mask: Int,
    ) = Text(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, color, autoSize, composer,
        changed, mask)

    /** A layout size in pixels rounded up to a whole pixel, as foundation's text layout rounds it (ceilToIntPx). */
    @JvmStatic fun ceilToInt(value: Float): Int = ceil(value).roundToInt()

    /** [Text] under the name ChipRowContent uses. */
    @JvmStatic fun render(
        text: String, modifier: Modifier?, style: TextStyle?, onTextLayout: ((TextLayoutResult) -> Unit)?, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, color: ColorProducer?, autoSize: TextAutoSize?,
        composer: Composer, changed: Int, mask: Int,
    ) = Text(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, color, autoSize, composer,
        changed, mask)
}
