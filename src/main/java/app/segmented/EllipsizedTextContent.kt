/*
 * Renders an AnnotatedString limited to maxLines inside a BoxWithConstraints. When the text
 * overflows, it is replaced by a shortened prefix followed by "… " and a styled ellipsis label.
 * The class is itself the composable content lambda. Each invocation reads the available width,
 * measures with the given TextMeasurer, and caches the shortened string and an overflow flag with
 * remember. The flag and the shared expandedState go into a DispatchLambda click handler. While
 * expandedState is true the full text is drawn with no line limit; otherwise the shortened form is
 * drawn.
 */
package app.segmented

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import app.mealplan.DispatchLambda
import app.notifications4.onClickModifier

/**
 * color holds a packed Color value as a Long, turned back into a Color through toULong when
 * drawing.
 */
class EllipsizedTextContent(
    private val density: Density,
    private val text: AnnotatedString,
    private val maxLines: Int,
    private val ellipsis: String,
    private val style: SpanStyle,
    private val measurer: TextMeasurer,
    private val expandedState: MutableState<Boolean>,
    private val onExpandedChange: (Boolean) -> Unit,
    private val layoutParams: TextStyle,
    private val color: Long,
):@Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(scope: BoxWithConstraintsScope): Unit = with(scope) {
        // The pixel width is both a measurement constraint and a remember key, so a width change
        // recomputes the shortened text.
        val maxWidthPx = with(density) { maxWidth.roundToPx() }

        // The block reruns only when one of these keys changes; otherwise the cached Pair is
        // reused across recompositions.
        val result = remember(text,  maxWidthPx, maxLines, ellipsis, style, measurer) {
            // Each branch yields a two-element array of the text to show and whether the original
            // overflowed, which is cast into a Pair at the end.
            val arr: Array<Any> = when {
                // With no usable width nothing is measured, and the text is treated as fitting.
                maxWidthPx <= 0 -> arrayOf(text, false)
                else -> {
                    val constraints = Constraints(maxWidth = maxWidthPx)
                    // Measuring with softWrap off means lines break only at explicit newlines.
                    // hasVisualOverflow is true when the text exceeds maxLines or the width.
                    val countOfLettersTextCanBeVisible =
                        measurer.measure(text, layoutParams, softWrap = false, maxLines = maxLines, constraints = constraints)

                    val body =
                        if (!countOfLettersTextCanBeVisible.hasVisualOverflow) {
                            arrayOf(text, false)
                        } else {
                            // Starts at the end of the last allowed line, index maxLines - 1,
                            // which needs maxLines of at least 1. visibleEnd = true leaves out
                            // trailing whitespace and line feeds.
                            var endIndex =
                                countOfLettersTextCanBeVisible.multiParagraph.getLineEnd(maxLines - 1, true)
                            var resolved: AnnotatedString? = null

                            // Shorten the prefix until it fits in maxLines together with the ellipsis text
                            while (endIndex > 0 && resolved == null) {
                                val visibleText = text.text
                                // Clamp to the string length, then step back over trailing
                                // whitespace so the ellipsis follows a visible character. For
                                // example, "ab  cd" with endIndex 4 gives adjustedEnd 4 → 3 → 2,
                                // which keeps "ab".
                                val trimmedEnd =
                                    endIndex.coerceIn(0, visibleText.length)
                                        .let { index ->
                                            val startEnd = index

                                            var adjustedEnd = startEnd
                                            while (adjustedEnd > 0 &&
                                                visibleText[adjustedEnd - 1].isWhitespace()) {
                                                adjustedEnd--
                                            }
                                            adjustedEnd
                                        }

                                // subSequence keeps the prefix's own spans. Only the ellipsis
                                // label gets style, and pop stops it from spreading further.
                                val builder = text.subSequence(0, trimmedEnd)
                                    .let { prefix ->
                                        androidx.compose.ui.text.AnnotatedString.Builder()
                                            .apply {
                                                append(prefix)
                                                append("… ")
                                                pushStyle(style)
                                                append(ellipsis)
                                                pop()
                                            }
                                            .toAnnotatedString()
                                    }

                                // The candidate is measured with the same settings as the
                                // original, so the fit test matches what Text draws while
                                // collapsed.
                                val shorterThanMaxLine = !measurer
                                    .measure(builder, layoutParams, softWrap = false, maxLines = maxLines, constraints = constraints)
                                    .hasVisualOverflow

                                if (shorterThanMaxLine) {
                                    resolved = builder
                                    break
                                } else {
                                    // The candidate does not fit, so drop one more character and
                                    // retry. If endIndex reaches 0, resolved stays null.
                                    endIndex -= 1
                                }
                            }

                            // If no prefix fits, the full text is used, but it is still flagged as
                            // overflowing.
                            arrayOf(resolved ?: text, true)
                        }
                    body
                }
            }

            Pair(arr[0] as AnnotatedString, arr[1] as Boolean)
        }

        val (ellipsized, hasOverflow) = result

        val containerModifier = Modifier.fillMaxWidth(1.0F).animateContentSize(
            spring(dampingRatio = 0.75f, stiffness = 400.0f)
        ).let {
            // The handler is rebuilt only when the overflow flag, the state object or the callback
            // changes.
            val clickable = remember(hasOverflow, expandedState, onExpandedChange) {
                DispatchLambda(hasOverflow, onExpandedChange, expandedState, 12)
            }
            it.onClickModifier { clickable() }
        }

        Box(
            modifier = containerModifier,
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {
            // Reading expandedState.value here recomposes this content when it changes.
            // animateContentSize on the container then springs the height between the two forms.
            val displayedText = if (expandedState.value) text else ellipsized
            val displayedMaxLines = if (expandedState.value) Int.MAX_VALUE else maxLines

            // Clip with softWrap off mirrors the measurement settings, so the collapsed text is
            // drawn exactly as it was measured to fit.
            Text(
                text = displayedText,
                color = Color(color.toULong()),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = displayedMaxLines,
                style = layoutParams
            )

        }
    }
}
