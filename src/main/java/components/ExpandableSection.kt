package components

import androidx.compose.foundation.background
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * A block of [text] (the coach's rating of the user's level, DisplayRatingSection) that shows its
 * first lines while closed and all of it while open; [expanded] is how it starts, and a tap on the
 * text opens or closes it, or, on a part annotated "URL", hands that address to [onLinkClick].
 * [textColor] and [backgroundColor] are packed colours, 0 for none (the text keeps the colours of
 * its spans, the block gets no background). Guess: the closed block shows 4 lines and ends in an
 * ellipsis.
 */
@Suppress("DEPRECATION")
@Composable
fun ExpandableSection(
    text: AnnotatedString,
    expanded: Boolean,
    modifier: Modifier?,
    textColor: Long,
    backgroundColor: Long,
    onLinkClick: (String) -> Unit,
) {
    val isExpanded = remember(expanded) { mutableStateOf(expanded) }
    val base = modifier ?: Modifier
    val blockModifier = if (backgroundColor != 0L) base.background(Color(backgroundColor.toULong())) else base
    val style = if (textColor != 0L) TextStyle(color = Color(textColor.toULong())) else TextStyle.Default
    ClickableText(
        text = text,
        modifier = blockModifier,
        style = style,
        maxLines = if (isExpanded.value) Int.MAX_VALUE else 4,
        overflow = TextOverflow.Ellipsis,
    ) { offset ->
        val link = text.getStringAnnotations("URL", offset, offset).firstOrNull()
        if (link != null) {
            onLinkClick(link.item)
        } else {
            isExpanded.value = !isExpanded.value
        }
    }
}
