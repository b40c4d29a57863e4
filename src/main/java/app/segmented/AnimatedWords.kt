package app.segmented

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.combinedClickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/**
 * Guess: [words] as one text that cross-fades when they change, each word in the next of the four
 * colours (ARGB longs) in turn, bold when [bold], cut at [maxLines]; a tap calls [onWordClick] and a
 * long press [onWordLongClick].
 */
@Composable
fun AnimatedWords(
    words: List<String>,
    style: TextStyle,
    colorPrimary: Long,
    colorSecondary: Long,
    colorTertiary: Long,
    colorAccent: Long,
    bold: Boolean,
    maxLines: Int?,
    onWordClick: () -> Unit,
    onWordLongClick: () -> Unit,
) {
    val colors = listOf(colorPrimary, colorSecondary, colorTertiary, colorAccent).map { Color(it.toULong()) }
    Crossfade(targetState = words, label = "AnimatedWords") { shown ->
        val text = buildAnnotatedString {
            shown.forEachIndexed { index, word ->
                if (index > 0) append(' ')
                withStyle(SpanStyle(color = colors[index % colors.size])) { append(word) }
            }
        }
        Text(
            text = text,
            modifier = Modifier.combinedClickable(onClick = onWordClick, onLongClick = onWordLongClick),
            style = style,
            fontWeight = if (bold) FontWeight.Bold else null,
            maxLines = maxLines ?: Int.MAX_VALUE,
        )
    }
}
