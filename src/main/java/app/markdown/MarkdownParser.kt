/*
 * Turns lightweight markdown into a Compose AnnotatedString one line at a time. Text wrapped in
 * one, two or three asterisks becomes an italic, bold or bold italic span, and everything else is
 * copied unchanged. parseMarkdown calls toSpannable without a colour.
 */
package app.markdown

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

object MarkdownParser {

    private val numberedListRegex =
        Regex("^\\s*(\\*\\*{1,2}|_{1,2})?\\s*\\d+\\s*\\.\\s*(\\*\\*{1,2}|_{1,2})?")
    private val boldRegex = Regex("(?<!\\*)\\*\\*(?!\\s)(.*?)(?<!\\s)\\*\\*(?!\\*)")
    private val italicRegex = Regex("(?<![\\*_])\\*(?!\\s)(.*?)(?<!\\s)\\*(?![\\*_])")

    fun toSpannable(markdownText: String, textColor: Color?): AnnotatedString {

        val paragraphs = markdownText.lines()
        val builder = AnnotatedString.Builder()
        paragraphs.forEachIndexed { index, paragraph ->
            val trimmed = paragraph.trim()
            val isBullet = paragraph.startsWith("•")
            // The alternatives are tried in order at each position, so ***x*** is taken as bold
            // italic before the shorter forms can claim it. The lazy groups stop at the first
            // closing marker, so "**a** and **b**" yields two bold spans.
            val pattern =
                Regex("(\\*\\*\\*(.*?)\\*\\*\\*)|(\\*\\*(.*?)\\*\\*)|(\\*(.*?)\\*)")
            val matches = pattern.findAll(paragraph)
            var lastIndex = 0

            // Text between matches is copied as is. For "a **b** c" the match spans 2..6, so "a "
            // is appended, then bold "b", and lastIndex becomes 7 for the trailing " c".
            matches.forEach { match ->
                val start = match.range.first
                if (start > lastIndex) {
                    builder.append(paragraph.substring(lastIndex, start))
                }

                val boldItalicContent = match.groups[2]
                val boldContent = match.groups[4]
                val italicContent = match.groups[6]

                when {
                    boldItalicContent != null -> {
                        builder.withStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic, color=textColor ?: Color.Black)) {
                            append(boldItalicContent.value)
                        }
                    }
                    boldContent != null -> {
                        builder.withStyle(SpanStyle(fontWeight = FontWeight.Bold, color=textColor ?: Color.Black)) {
                            append(boldContent.value)
                        }
                    }
                    italicContent != null -> {
                        // Italic spans carry no colour and keep the surrounding one, whereas bold
                        // spans fall back to black when textColor is null.
                        builder.withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                            append(italicContent.value)
                        }
                    }
                }

                lastIndex = match.range.last + 1
            }

            if (lastIndex < paragraph.length) {
                builder.append(paragraph.substring(lastIndex))
            }
            // Each line is matched separately, so a marker pair split across lines stays literal.
            // A newline is added only between lines, so "a\n" (lines "a" and "") comes back
            // unchanged.
            if (index < paragraphs.size - 1) {
                builder.append("\n")
            }
        }

        return builder.toAnnotatedString()

    }

    fun parseMarkdown(markdownText: String): AnnotatedString {
        return toSpannable(markdownText, null)
    }
}
