/*
 * Renders a small subset of markdown with Jetpack Compose. renderMarkdownBlock splits the text
 * into lines and sorts each one into a bullet, blank, ordered item or paragraph. It lays them out
 * in a Column with spacers whose heights depend on the neighbouring lines. Each line's text goes
 * through renderStyledText, which turns `***`, `**` and `*` spans into styled runs. Every run is
 * then passed to appendClickableSegment, which turns `[label](click)` into styled text carrying an
 * annotation. A tap is mapped to a character through the last text layout, and the label of the
 * annotation there is handed to onClick.
 */
package app.ui.callbacks2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEachIndexed
import unnamed.TextStyles

object MarkdownRenderer {

    /**
     * Lazily matches `[label](click)` and captures the label in group 1, so "see [here](click)
     * now" yields "here". The target must be the literal word click.
     */
    val CLICK_LINK_PATTERN = "\\[(.*?)]\\(click\\)".toRegex()
    /**
     * Needs digits, a dot and at least one whitespace, so "1. foo" counts as an ordered item while
     * "1.foo" and "1." do not.
     */
    private val ORDERED_ITEM_PATTERN = "^\\d+\\.\\s+.*$".toRegex()
    /**
     * Accepts the same lines as ORDERED_ITEM_PATTERN. Group 1 keeps the dot ("12.") and group 2 is
     * the content after the gap, so "3.   x" gives "x".
     */
    private val ORDERED_ITEM_CAPTURE_PATTERN = "^(\\d+\\.)\\s+(.*)$".toRegex()

    @Composable
    fun renderStyledText(
        text: String,
        textSize: TextStyle,
        color: Color,
        clickableTextStyle: SpanStyle,
        onClick: ((String) -> Unit)?,
        modifier: Modifier,
    ) {
        // Handle all three bold/italic patterns
        // ***bold+italic*** or **bold** or *italic*
        val regex = "(\\*\\*\\*(.*?)\\*\\*\\*)|(\\*\\*(.*?)\\*\\*)|(\\*(.*?)\\*)".toRegex()
        // Exclusive end of the text already consumed. It restarts at 0 on each composition, and
        // the remembered builder below reads it only when it reruns.
        var lastIndex = 0

        // Keyed on text and clickableTextStyle only, because onClick does not change the built
        // string.
        val annotatedString = remember(text, clickableTextStyle) {
            buildAnnotatedString {
                // The alternatives run longest first, so "***a***" lands in group 2 and is not
                // split into `**` plus `*`. Lazy groups make "*a* and *b*" two matches. A lone `*`
                // stays literal.
                regex.findAll(text).forEach { matchResult ->
                    if (matchResult.range.first > lastIndex) {
                        appendClickableSegment(
                            text = text.substring(lastIndex, matchResult.range.first),
                            clickableTextStyle = clickableTextStyle,
                        )
                    }
                    // Only one of groups 2, 4 and 6 is set per match. An empty body such as "****"
                    // gives group 4 = "", and the markers vanish because appendClickableSegment
                    // skips empty text.
                    val boldItalicText = matchResult.groups[2]?.value // ***text***
                    val boldText = matchResult.groups[4]?.value      // **text**
                    val italicText = matchResult.groups[6]?.value    // *text*

                    when {
                        // Bold is expressed through the TextStyles.tertiary font family, not a
                        // font weight. Bold italic adds FontStyle.Italic to it.
                        boldItalicText != null -> appendClickableSegment(
                            text = boldItalicText,
                            style = SpanStyle(
                                fontStyle = FontStyle.Italic,
                                fontFamily = TextStyles.tertiary,
                            ),
                            clickableTextStyle = clickableTextStyle,
                        )

                        boldText != null -> appendClickableSegment(
                            text = boldText,
                            style = SpanStyle(fontFamily = TextStyles.tertiary),
                            clickableTextStyle = clickableTextStyle,
                        )

                        italicText != null -> appendClickableSegment(
                            text = italicText,
                            style = SpanStyle(fontStyle = FontStyle.Italic),
                            clickableTextStyle = clickableTextStyle,
                        )
                    }
                    // range.last is inclusive. In "a **b** c" the match covers 2..6, so lastIndex
                    // becomes 7.
                    lastIndex = matchResult.range.last + 1
                }
                if (lastIndex < text.length) {
                    appendClickableSegment(
                        text = text.substring(lastIndex),
                        clickableTextStyle = clickableTextStyle,
                    )
                }
            }
        }

        // Filled by onTextLayout. Until the first layout it is null and taps do nothing.
        var layout by remember { mutableStateOf<TextLayoutResult?>(null) }
        val clickableModifier = if (onClick != null) {
            // Keying on annotatedString and onClick restarts the gesture detector when either
            // changes, so the tap handler never uses a stale string or callback.
            modifier.pointerInput(annotatedString, onClick) {
                detectTapGestures(
                    onTap = { offset ->
                        layout?.getOffsetForPosition(offset)?.let { charOffset ->
                            val tappedLink = annotatedString
                                .getStringAnnotations(
                                    start = charOffset,
                                    end = charOffset
                                )
                                .firstOrNull {
                                    // Must equal the tag pushed in appendClickableSegment.
                                    // Querying start == end returns the annotations that cover the
                                    // tapped character.
                                    it.tag == "CLICKABLE_MARKDOWN_TAG"
                                }

                            // Only react to taps on a link
                            if (tappedLink != null) {
                                // The item is the link label, because every link has the same
                                // `(click)` target. Callers tell links apart by their text.
                                onClick(tappedLink.item)
                            }
                        }
                    }
                )
            }
        } else {
            // Without a callback, links are still styled but do not react to taps.
            modifier
        }

        Text(
            text = annotatedString,
            modifier = clickableModifier,
            color = color,
            onTextLayout = { layout = it },
            style = textSize,
        )
    }

    @Composable
    fun renderMarkdownBlock(
        text: String,
        textSize: TextStyle,
        color: Color,
        modifier: Modifier = Modifier,
        clickableTextStyle: SpanStyle = SpanStyle(textDecoration = TextDecoration.Underline),
        onClick: ((String) -> Unit)? = null,
    ) {

        // Splits only on "\n". A trailing "\r" is removed by trim for classification but stays in
        // paragraph lines, which are rendered untrimmed.
        val lines = remember(text) { text.split("\n") }

        Column(
            modifier = modifier,
        ) {
            // Each line rescans the lines above it for its context, so the work grows
            // quadratically with the line count.
            lines.fastForEachIndexed { index, line ->
                val trimmedLine = line.trim()
                // last non-blank line above this one
                val prevLine = lines.take(index).lastOrNull { it.isNotBlank() }?.trim()
                // lines since the last blank line above this one
                val insideListItem = lines.subList(
                    fromIndex = ((index - 1 downTo 0).firstOrNull { lines[it].isBlank() } ?: -1) + 1,
                    toIndex = index,
                ).any {
                    // True when any line since the nearest blank line above, or since the start,
                    // is a bullet. So "- a\n1. x" indents x by 16dp.
                    it.trim().startsWith("- ")
                }
                // Blank lines are ignored when finding prevLine, so in "1. a\n\n2. b" the item b
                // is not treated as the first of a run.
                val isFirstOrderedLine = trimmedLine.matches(ORDERED_ITEM_PATTERN)
                    && (prevLine == null || !prevLine.matches(ORDERED_ITEM_PATTERN))

                // Bullets are checked first, so "- 1. x" renders as a bullet whose text is "1. x".
                when {
                    trimmedLine.startsWith("- ") -> {
                        // Only the first "- " is removed, then inner padding is trimmed.
                        val content = trimmedLine.removePrefix("- ").trim()

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            Text(
                                text = "\u2022",
                                color = color,
                                style = textSize,
                            )
                            Spacer(Modifier.width(6.dp))
                            // weight(1f) in the Row lets long text wrap in the width left after
                            // the bullet.
                            renderStyledText(
                                text = content,
                                textSize = textSize,
                                color = color,
                                clickableTextStyle = clickableTextStyle,
                                onClick = onClick,
                                modifier = Modifier.weight(1f),
                            )
                        }
                    }

                    // Whitespace-only lines count as blank too. They get an 8dp gap and add no gap
                    // of their own below.
                    trimmedLine.isBlank() -> {
                        Spacer(Modifier.height(8.dp))
                    }

                    trimmedLine.matches(ORDERED_ITEM_PATTERN) -> {
                        val captureResult = ORDERED_ITEM_CAPTURE_PATTERN.find(trimmedLine)
                        // Both patterns accept the same lines, so the capture succeeds here. The
                        // fallbacks would drop the number and show the whole line.
                        val orderNumber = captureResult?.groupValues?.getOrNull(1) ?: ""
                        val contentText = captureResult?.groupValues?.getOrNull(2) ?: trimmedLine

                        Column {
                            // Adds extra space only before the first ordered item of a run that
                            // follows a bullet in the same block.
                            if (isFirstOrderedLine && insideListItem) {
                                Spacer(Modifier.height(6.dp))
                            }

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = if (insideListItem) {
                                            16.dp
                                        } else {
                                            0.dp
                                        }
                                    ),
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                // When the number is shown, a 6dp gap separates it from the
                                // content.
                                if (orderNumber.isNotEmpty()) {
                                    Text(
                                        text = orderNumber,
                                        color = color,
                                        style = textSize,
                                    )
                                    Spacer(Modifier.width(6.dp)) // space between number and text
                                }
                                renderStyledText(
                                    text = contentText,
                                    textSize = textSize,
                                    color = color,
                                    clickableTextStyle = clickableTextStyle,
                                    onClick = onClick,
                                    modifier = Modifier.weight(1f),
                                )
                            }
                        }
                    }

                    else -> {
                        // Paragraphs use the raw line, so leading indentation is kept.
                        renderStyledText(
                            text = line,
                            textSize = textSize,
                            color = color,
                            clickableTextStyle = clickableTextStyle,
                            onClick = onClick,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }

                // A gap is added only between two adjacent non-empty lines. Blank lines already
                // add their own 8dp spacer.
                if (index < lines.lastIndex && trimmedLine.isNotEmpty() && lines[index + 1].trim()
                        .isNotEmpty()
                ) {

                    // Define consecutive line types
                    val isTrimmedLineBullet = trimmedLine.startsWith("- ")
                    val isNextLineBullet = lines[index + 1].trim().startsWith("- ")
                    val isTrimmedLineOrdered = trimmedLine.matches(ORDERED_ITEM_PATTERN)
                    val isNextLineOrdered = lines[index + 1].trim().matches(ORDERED_ITEM_PATTERN)

                    // Determine if the next line is of the same list type
                    val areConsecutiveLines = (isTrimmedLineBullet && isNextLineBullet)
                        || (isTrimmedLineOrdered && isNextLineOrdered)

                    // Bullet after bullet gets 8dp, ordered after ordered 6dp, and any mix or
                    // paragraph 2dp. "- a\n1. b" therefore gets 2dp.
                    val gapHeight = when {
                        // Logic for consecutive, block-level lists
                        areConsecutiveLines -> {
                            if (isTrimmedLineBullet && isNextLineBullet) {
                                8.dp // Bullet to bullet
                            } else { // isTrimmedLineOrdered && isNextLineOrdered
                                6.dp // Ordered to Ordered (tighter gap)
                            }
                        }
                        // Paragraph spacing
                        else -> 2.dp
                    }
                    Spacer(Modifier.height(gapHeight))
                }
            }
        }
    }

    private fun AnnotatedString.Builder.appendClickableSegment(
        text: String,
        style: SpanStyle? = null,
        clickableTextStyle: SpanStyle,
    ) {
        // Empty segments add nothing, which also drops emphasis markers that wrap empty text.
        if (text.isEmpty()) return

        // find links and append them as annotated clickable tags
        val clickableMatches = CLICK_LINK_PATTERN.findAll(text)
        // Start of the part of text not yet appended.
        var startClickIndex = 0

        clickableMatches.forEach { match ->
            val linkStart = match.range.first
            val linkEnd = match.range.last + 1
            // The label's braces and the "(click)" part are not appended. Only the label appears.
            val linkText = match.groups[1]?.value ?: ""

            // non-link text before this match
            if (linkStart > startClickIndex) {
                val precedingText = text.substring(startClickIndex, linkStart)
                if (style != null) {
                    withStyle(style) { append(precedingText) }
                } else {
                    append(precedingText)
                }
            }

            // The annotation spans exactly the appended label, which is the range the tap lookup
            // in renderStyledText finds.
            pushStringAnnotation(
                tag = "CLICKABLE_MARKDOWN_TAG",
                annotation = linkText
            )

            // clickableTextStyle is nested inside the emphasis style, so a link inside bold text
            // stays bold and its own attributes win where the two conflict.
            if (style != null) {
                withStyle(style) {
                    withStyle(clickableTextStyle) {
                        append(linkText)
                    }
                }
            } else {
                withStyle(clickableTextStyle) {
                    append(linkText)
                }
            }

            // Closes the annotation so text after the link is not clickable.
            pop()
            // Exclusive end of the match, so the next plain segment starts right after ")".
            startClickIndex = linkEnd
        }

        // non-link text after the last match
        if (startClickIndex < text.length) {
            val remainingText = text.substring(startClickIndex)
            if (style != null) {
                withStyle(style) { append(remainingText) }
            } else {
                append(remainingText)
            }
        }
    }
}
