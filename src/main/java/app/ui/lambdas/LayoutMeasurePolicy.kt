/*
 * Measures the text of a text field in a single layout pass with no child placement. When the
 * previous layout still has the same text, layout-affecting style, options, density, direction,
 * font resolver and relevant constraints, its MultiParagraph is reused with a fresh input;
 * otherwise a new MultiParagraph is built from the delegate's intrinsics. A changed result is
 * stored in holder, passed to onPlaced and used to update the focused rectangle, and the layout
 * reports first and last baselines. maxIntrinsicWidth reports the unwrapped text width from the
 * same intrinsics.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package app.ui.lambdas

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain

class LayoutMeasurePolicy(
    val holder: TextFieldState,
    val onPlaced: (TextLayoutResult) -> Unit,
    val snapshot: TextFieldValue,
    val config: OffsetMapping,
    val density: Density,
    val placement: Int
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read without observation, so this pass registers no dependency on the value it replaces
        // further down.
        val previousProxy = Snapshot.withoutReadObservation { holder.layoutResult }
        val previousResult = previousProxy?.value
        val textDelegate = holder.textDelegate
        val direction = layoutDirection
        val overflow = textDelegate.overflow
        val softWrap = textDelegate.softWrap
        val maxLines = textDelegate.maxLines
        val result = run reuse@{
            // The previous layout is kept when nothing affecting it has changed
            if (previousResult != null) {
                val multiParagraph = previousResult.multiParagraph
                // Fonts that have since resolved differently force a fresh layout.
                if (!multiParagraph.intrinsics.hasStaleResolvedFonts) {
                    val input = previousResult.layoutInput
                    if (input.text == textDelegate.text &&
                        input.style.hasSameLayoutAffectingAttributes(textDelegate.style) &&
                        input.placeholders == textDelegate.placeholders &&
                        input.maxLines == maxLines &&
                        input.softWrap == softWrap &&
                        input.overflow == overflow &&
                        input.density == textDelegate.density &&
                        input.layoutDirection == direction &&
                        input.fontFamilyResolver == textDelegate.fontFamilyResolver
                    ) {
                        val previousConstraints = input.constraints
                        // When text neither wraps nor ellipsizes, max width and height cannot
                        // change the layout, so only minWidth must match; for example softWrap
                        // false with Clip reuses the layout when maxWidth grows from 300 to 500.
                        if (constraints.minWidth == previousConstraints.minWidth &&
                            (!softWrap && overflow != TextOverflow.Ellipsis ||
                                constraints.maxWidth == previousConstraints.maxWidth &&
                                constraints.maxHeight == previousConstraints.maxHeight)
                        ) {
                            // Carries the current style and constraints so the stored input
                            // matches this pass, while the paragraph itself is reused.
                            val reusedInput = TextLayoutInput(
                                input.text,
                                textDelegate.style,
                                input.placeholders,
                                input.maxLines,
                                input.softWrap,
                                input.overflow,
                                input.density,
                                input.layoutDirection,
                                input.fontFamilyResolver,
                                constraints
                            )
                            // The reused paragraph's size is clamped into the new constraints.
                            val size = constraints.constrain(
                                IntSize(
                                    TextFieldHelpers.ceilToIntPx(multiParagraph.width),
                                    TextFieldHelpers.ceilToIntPx(multiParagraph.height)
                                )
                            )
                            return@reuse TextLayoutResult(reusedInput, multiParagraph, size)
                        }
                    }
                }
            }
            // Fills the delegate's paragraphIntrinsics, which the checkNotNull calls below
            // require.
            textDelegate.layoutIntrinsics(direction)
            val minWidth = constraints.minWidth
            var width =
                if (!softWrap && overflow != TextOverflow.Ellipsis || !constraints.hasBoundedWidth) {
                    Int.MAX_VALUE
                } else {
                    constraints.maxWidth
                }
            // Unwrapped ellipsized text is forced to one line so the ellipsis can apply; the
            // recorded input keeps the delegate's maxLines so reuse comparisons still match.
            val finalMaxLines = if (!softWrap && overflow == TextOverflow.Ellipsis) 1 else maxLines
            if (minWidth != width) {
                val intrinsics = checkNotNull(textDelegate.paragraphIntrinsics) {
                    "layoutIntrinsics must be called first"
                }
                // Shrinks to the text's own width within [minWidth, width]: with minWidth 0, width
                // 300 and intrinsic 120.4 the width is 121; intrinsic 500 gives 300; an unlimited
                // width becomes the intrinsic width, at least minWidth.
                width = TextFieldHelpers.ceilToIntPx(intrinsics.maxIntrinsicWidth).coerceIn(minWidth, width)
            }
            val intrinsics = checkNotNull(textDelegate.paragraphIntrinsics) {
                "layoutIntrinsics must be called first"
            }
            val multiParagraph = MultiParagraph(
                intrinsics,
                Constraints(0, width, 0, constraints.maxHeight),
                finalMaxLines,
                textDelegate.overflow
            )
            val size = constraints.constrain(
                IntSize(
                    TextFieldHelpers.ceilToIntPx(multiParagraph.width),
                    TextFieldHelpers.ceilToIntPx(multiParagraph.height)
                )
            )
            val input = TextLayoutInput(
                textDelegate.text,
                textDelegate.style,
                textDelegate.placeholders,
                textDelegate.maxLines,
                textDelegate.softWrap,
                textDelegate.overflow,
                textDelegate.density,
                direction,
                textDelegate.fontFamilyResolver,
                constraints
            )
            TextLayoutResult(input, multiParagraph, size)
        }
        val layoutWidth = result.size.width
        val layoutHeight = result.size.height
        // A result equal to the stored one skips the store and both notifications.
        if (previousResult != result) {
            holder.layoutResult =
                TextLayoutResultProxy(result, previousProxy?.innerTextFieldCoordinates)
            onPlaced(result)
            TextFieldHelpers.notifyFocusedRect(holder, snapshot, config)
        }
        // Single-line fields take the bottom of their first line as minimum height
        val lineBottom =
            if (placement == 1) TextFieldHelpers.ceilToIntPx(result.multiParagraph.getLineBottom(0)) else 0
        holder.heightForSingleLineField = with(density) { lineBottom.toDp() }
        // Baselines are rounded to whole pixels; the empty block places nothing.
        return layout(
            layoutWidth,
            layoutHeight,
            mapOf(
                FirstBaseline to Math.round(result.firstBaseline),
                LastBaseline to Math.round(result.lastBaseline)
            )
        ) {}
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measuresWithContent: List<IntrinsicMeasurable>,
        initialMeasure: Int
    ): Int {
        val node = holder.textDelegate
        // Computes intrinsics for the current direction before reading them; the measurables and
        // the height argument are not used.
        node.layoutIntrinsics(layoutDirection)
        val intrinsics = checkNotNull(node.paragraphIntrinsics) { "layoutIntrinsics must be called first" }
        return TextFieldHelpers.ceilToIntPx(intrinsics.maxIntrinsicWidth)
    }
}
