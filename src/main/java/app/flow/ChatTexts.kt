package app.flow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.delay

/**
 * A coach message's parsed markdown ([app.markdown.MarkdownParser.parseMarkdown]) shown at once,
 * selectable when [selectable], at most [maxWidth] wide; a tap calls [onClick]. Guess: [slot] is
 * drawn under the text.
 */
@Composable
fun MarkdownText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    selectable: Boolean = false,
    maxWidth: Dp = Dp.Unspecified,
    slot: @Composable () -> Unit = {},
    onClick: () -> Unit = {}
) {
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .widthIn(max = maxWidth)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
    ) {
        if (selectable) {
            SelectionContainer { Text(text, style = style) }
        } else {
            Text(text, style = style)
        }
        slot()
    }
}

/**
 * A coach message's parsed markdown typed out one character at a time, then [onFinished] is called
 * once. Guess: a character every 10 ms, and [slot] is drawn after the text while it is typed.
 */
@Composable
fun TypewriterText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    selectable: Boolean = false,
    style: TextStyle = LocalTextStyle.current,
    slot: @Composable () -> Unit = {},
    onFinished: () -> Unit = {}
) {
    var shown by remember(text) { mutableIntStateOf(0) }
    LaunchedEffect(text) {
        while (shown < text.length) {
            delay(10)
            shown++
        }
        onFinished()
    }
    val visible = text.subSequence(0, shown.coerceAtMost(text.length))
    Column(modifier = modifier) {
        if (selectable) {
            SelectionContainer { Text(visible, style = style) }
        } else {
            Text(visible, style = style)
        }
        if (shown < text.length) slot()
    }
}
