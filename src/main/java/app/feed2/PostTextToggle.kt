/*
 * Builds the annotated text shown for a feed post from its last measured layout in postState. When
 * expandedState is true it shows the full text plus expandLabel; when the layout overflows it
 * shows a prefix that fits, then "..." and collapseLabel; otherwise it shows the plain styled
 * text. Each result goes to resultState. Either label branch sets toggledState, which stops the
 * plain branch from replacing a labeled result later.
 */
package app.feed2

import com.google.common.reflect.CoroutineFlowHelper
import androidx.compose.runtime.MutableState
import mathutil.StringUtils
import mathutil.StringUtils2
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotatedString.Builder as AnnotatedStringBuilder
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal fun PostTextToggle(
    postState: MutableState<TextLayoutResult?>,
    text: String,
    postId: Long,
    styleId: Long,
    expandLabel: String,
    measurer: TextMeasurer,
    layoutParams: TextStyle,
    collapseLabel: String,
    expandedState: MutableState<Boolean>,
    toggledState: MutableState<Boolean>,
    resultState: MutableState<AnnotatedString>,
) {
    // Without a measured layout nothing is written, and resultState keeps its previous value.
    val post = postState.value ?: return
    if (expandedState.value) {
        toggledState.value = true

        val builder = AnnotatedStringBuilder()
        builder.append(CoroutineFlowHelper.styledText(postId, text))
        builder.append(" ")
        // The "feed_post_toggle_action" annotation covers only the label, so a tap handler can
        // look it up by that tag.
        builder.pushStringAnnotation("feed_post_toggle_action", expandLabel)
        // The colour comes from the raw bits of styleId. Popping by index in finally keeps the
        // style stack balanced even if append throws; the pop() after it then closes the
        // annotation.
        val styleIndex = builder.pushStyle(SpanStyle(Color(styleId.toULong())))
        try {
            builder.append(expandLabel)
        } finally {
            builder.pop(styleIndex)
        }
        builder.pop()
        resultState.value = builder.toAnnotatedString()
        return
    }

    if (post.hasVisualOverflow) {
        toggledState.value = true

        // This is the end of the third line (index 2), ignoring trailing whitespace. It is clamped
        // below because that offset refers to the untrimmed text.
        var visibleEnd = post.multiParagraph.getLineEnd(2, true)
        val layoutInput = post.layoutInput
        val collapsedBaseText = StringUtils.trim(text).toString()
        val baseLength = collapsedBaseText.length
        if (visibleEnd > baseLength) {
            visibleEnd = baseLength
        }

        // This fallback of "..." plus the label alone is used if no prefix fits before visibleEnd
        // reaches 0.
        val labelBuilder = AnnotatedStringBuilder()
        labelBuilder.append("...")
        labelBuilder.pushStringAnnotation("feed_post_toggle_action", collapseLabel)
        val labelStyleIndex = labelBuilder.pushStyle(SpanStyle(Color(styleId.toULong())))
        try {
            labelBuilder.append(collapseLabel)
        } finally {
            labelBuilder.pop(labelStyleIndex)
        }
        labelBuilder.pop()
        var collapsedText = labelBuilder.toAnnotatedString()

        // Shorten the text until it no longer overflows together with the label.
        while (visibleEnd > 0) {
            val truncatedText = StringUtils.trim(
                StringUtils2.prefix(visibleEnd, collapsedBaseText)
            ).toString()

            // Drop trailing spaces and dots before appending the ellipsis.
            var cutEnd = StringUtils.lastNonSpaceIndex(truncatedText)
            var trimmedText = ""
            // For "Hi there. ." the scan walks back past the dots and spaces to 'e' and keeps "Hi
            // there". If only spaces and dots remain, trimmedText stays empty.
            while (cutEnd > -1) {
                val ch = truncatedText[cutEnd]
                if (ch != ' ' && ch != '.') {
                    trimmedText = truncatedText.substring(0, cutEnd + 1)
                    break
                }
                cutEnd--
            }

            val builder = AnnotatedStringBuilder()
            builder.append(CoroutineFlowHelper.styledText(postId, trimmedText))
            builder.append("...")
            builder.pushStringAnnotation("feed_post_toggle_action", collapseLabel)
            val styleIndex = builder.pushStyle(SpanStyle(Color(styleId.toULong())))
            try {
                builder.append(collapseLabel)
            } finally {
                builder.pop(styleIndex)
            }
            builder.pop()
            val candidateText = builder.toAnnotatedString()

            // Each candidate is re-measured with a limit of 3 and the original layout's
            // constraints, so the label is counted in the fit.
            val overflows = measurer.measure(
                candidateText,
                layoutParams,
                false,
                3,
                layoutInput.constraints,
                null,
                null,
                null,
            ).hasVisualOverflow
            if (!overflows) {
                collapsedText = candidateText
                break
            }
            // Each failed attempt drops one character, so this costs one measurement per removed
            // character.
            visibleEnd--
        }

        resultState.value = collapsedText
        return
    }

    // Once a label branch has set toggledState, this leaves that labeled result in place.
    if (!toggledState.value) {
        resultState.value = CoroutineFlowHelper.styledText(postId, text)
    }
}
