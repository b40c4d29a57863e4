/*
 * Wraps a MarkdownRenderer styled-text call in a (Composer, Int) function object, so the Compose
 * runtime can replay the captured text, style, span style, click callback and modifier.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.SpanStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ClickableTextLambda(
    private val text: String,
    private val textStyle: TextStyle,
    private val durationMillis: Long,
    private val clickableTextStyle: SpanStyle,
    private val onClick: (Any?) -> Unit,
    private val onLayout: Modifier,
    private val flags: Int
) : (Composer, Int) -> Unit {
    /**
     * The Long named durationMillis is turned into a packed Color value via toULong. The captured
     * flags get their lowest bit set before updateChangedFlags, and p2 is ignored.
     */
    override fun invoke(p1: Composer, p2: Int) {
        (@Composable { MarkdownRenderer.renderStyledText(
            text = text,
            textSize = textStyle,
            color = Color(durationMillis.toULong()),
            clickableTextStyle = clickableTextStyle,
            onClick = onClick,
            modifier = onLayout
        ) } as (Composer, Int) -> Unit)(
            p1, updateChangedFlags(flags or 1)
        )
    }
}
