/*
 * Shows markdown text through MarkdownRenderer inside a composable lambda. It passes the text,
 * style, modifier and a span style used for clickable parts, and a tap on a clickable part calls
 * isIcon with a string. The suppressions let this file refer to Compose members that are not
 * normally visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import androidx.compose.ui.text.SpanStyle
import androidx.compose.runtime.Composable

class TextContentLambda(

    private val value: String,
    private val style: TextStyle,
    private val color: Long,
    private val modifier: Modifier,
    private val mGrey: SpanStyle,
    private val isIcon: Function1<*, *>,
    private val changedFlags: Int,
    private val defaultFlags: Int

) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        (@Composable {
        MarkdownRenderer.renderMarkdownBlock(
            text = value,
            textSize = style,
            color = Color(color.toULong()),
            modifier = modifier,
            clickableTextStyle = mGrey,
            onClick = isIcon as (String) -> Unit
        )
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }
}
