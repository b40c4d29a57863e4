package coach

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import app.markdown.MarkdownParser

/** A coach reply's markdown as styled text, in [textColor] when given ([MarkdownParser.toSpannable]). */
fun parseMarkdown(markdownText: String, textColor: Color?): AnnotatedString =
    MarkdownParser.toSpannable(markdownText, textColor)
