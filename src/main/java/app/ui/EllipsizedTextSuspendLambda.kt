/*
 * Produces the annotated string that a composable stores in isFlagged, choosing between an
 * expanded form and an ellipsized form. When showSheet holds true, the whole text gets the styled
 * suffix appended. Otherwise, and only if the current layout overflows, a search shortens the text
 * one character at a time. It remeasures each candidate with measureText under the same maxLines
 * and constraints until the prefix plus "..." plus the styled ellipsis fits. isClipped is set to
 * true in both of those paths and is left untouched when nothing overflows.
 */
package app.ui

import async.ScopeHandle
import strings.StringOps
import strings.StringSlices
import textlayout.LayoutResult
import textlayout.SpanStyling
import textlayout.StyledTextBuilder
import textlayout.TextMeasuring
import textlayout.measureText
import textlayout.TextStyling
import textlayout.build
import textlayout.hasVisualOverflow
import textlayout.paragraphs
import textlayout.input
import textlayout.lineEnd

/**
 * Builds the text stored in [isFlagged]: the full [text] followed by the styled [suffix] when [showSheet] is set,
 * otherwise, if the laid-out [paragraph] overflows, the longest prefix that still fits followed by "..." and the
 * styled [ellipsis].
 */
class EllipsizedTextSuspendLambda(
    val paragraph: LayoutResult?,
    val maxLines: Int,
    val text: String,
    val layout: TextMeasuring,
    val constraints: TextStyling,
    val fontSize: Long,
    val ellipsis: String,
    val showSheet: MutableValue,
    val isClipped: MutableValue,
    val suffix: String,
    val isFlagged: MutableValue,
) : suspend (ScopeHandle) -> Unit {

    override suspend fun invoke(p1: ScopeHandle) {
        // With no finished layout the call returns before any state is written, even in the
        // expanded case that does not measure anything.
        val paragraph = this.paragraph ?: return
        val maxLines = this.maxLines
        // The expanded form wins over any overflow check: when showSheet holds true, the result is
        // built without looking at the layout.
        if ((showSheet.getValue() as Boolean)) {
            isClipped.setValue(true)
            val text = text
            // Only fontSize comes from captured state here; the ellipsis branch builds the same
            // styling, so suffix and ellipsis look alike.
            val spanStyleRange =
                SpanStyling(
                    fontSize, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    65534,
                )
            val annotatedStringBox = StyledTextBuilder()
            annotatedStringBox.append(text)
            val pushStyle = annotatedStringBox.pushStyle(spanStyleRange)
            // The finally makes sure the pushed style is popped even if append throws, so only the
            // suffix carries the style and text stays unstyled.
            try {
                annotatedStringBox.append(suffix)
            } finally {
                annotatedStringBox.pop(pushStyle)
            }
            val result = annotatedStringBox.build()
            isFlagged.setValue(result)
        } else if (!(showSheet.getValue() as Boolean)) {
            if (paragraph.hasVisualOverflow()) {
                isClipped.setValue(true)
                val text = text
                // The index that lineEnd reports for the last line allowed by maxLines becomes the
                // first prefix length tried.
                val lastCharIndex = paragraph.paragraphs.lineEnd(maxLines - 1, true)
                val layoutInput = paragraph.input
                val ellipsis = ellipsis
                val length = text.length
                // Clamps the start so takeFirst never asks for more characters than the text has;
                // a reported end of 40 on a 30-character text starts at 30.
                var end = if (lastCharIndex > length) length else lastCharIndex
                val spanStyle =
                    SpanStyling(
                        fontSize, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                        65534,
                    )
                // This is the fallback if no prefix fits: when end reaches 0, the stored result is
                // just "..." followed by the styled ellipsis.
                var result = run {
                    val annotatedStringBox = StyledTextBuilder()
                    annotatedStringBox.append("...")
                    val pushStyle = annotatedStringBox.pushStyle(spanStyle)
                    try {
                        annotatedStringBox.append(ellipsis)
                    } finally {
                        annotatedStringBox.pop(pushStyle)
                    }
                    annotatedStringBox.build()
                }
                // shorten the prefix until the ellipsized text no longer overflows
                while (end > 0) {
                    val prefix = StringSlices.takeFirst(end, text)
                    val trimmedPrefix = StringOps.trimmed(prefix).toString()
                    var charAt = StringOps.lastIndex(trimmedPrefix)
                    var substring = ""
                    // Walks back over trailing spaces and dots so the added "..." does not follow
                    // them. For a trimmed prefix "Wait...", the index drops from 6 to 3 and
                    // substring becomes "Wait". If every character is a space or dot, substring
                    // stays empty.
                    while (-1 < charAt) {
                        val cc = trimmedPrefix[charAt]
                        if (cc == ' ' || cc == '.') {
                            charAt--
                            continue
                        }
                        substring = trimmedPrefix.substring(0, charAt + 1)
                        break
                    }
                    val annotatedStringBox = StyledTextBuilder()
                    annotatedStringBox.append(substring)
                    annotatedStringBox.append("...")
                    val pushStyle = annotatedStringBox.pushStyle(spanStyle)
                    try {
                        annotatedStringBox.append(ellipsis)
                    } finally {
                        annotatedStringBox.pop(pushStyle)
                    }
                    val annotatedString = annotatedStringBox.build()
                    // Measures the candidate with the original layout's constraints and the same
                    // maxLines, so the fit test matches how the text will be shown.
                    val textLayoutResult =
                        measureText(
                            layout, annotatedString, constraints, false,
                            maxLines, layoutInput.constraints, null, null, null, 1964,
                        )
                    if (!textLayoutResult.hasVisualOverflow()) {
                        result = annotatedString
                        break
                    }
                    // Removes one character per pass, so a text that overflows by many characters
                    // costs one measurement per removed character.
                    end--
                }
                isFlagged.setValue(result)
            }
        }
        return Unit
    }
}
