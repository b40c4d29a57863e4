/*
 * Caches a text layout and its inputs, and measures again only when density, style, direction,
 * fonts or constraints make the cached pieces out of date. updateLayout is the main path. It may
 * narrow the constraints through layoutMultiParagraph, and it reuses or rewraps the previous
 * result when that still fits. It may search for an auto-size font size through
 * TextDensityAdapter; otherwise it lays out with layoutParagraph over the intrinsics that
 * resolveParagraphInfo keeps. A density must be set before any layout, because several methods
 * dereference it with !!.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.text3

import app.data.DataStore
import app.fonts.FontFamilyResolver
import androidx.compose.ui.text.AnnotatedString
import app.text.LineLayout
import androidx.compose.ui.text.android.TextLayout
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import app.time.UiHelpers
import app.ui.lambdas.BorderStrokeHolder
import app.ui.lambdas.TextComposable
import kotlin.math.floor
import androidx.compose.ui.unit.Constraints
import ui.density.ConstraintsFactory
import androidx.compose.ui.unit.Density
import ui.density.DimensionConverter
import androidx.compose.ui.unit.LayoutDirection
import vision.detector.BottomSheetFactory
import androidx.compose.ui.text.resolveDefaults

class ParagraphLayoutCache(
    var paragraphIntrinsics: AnnotatedString,
    var textStyle: TextStyle,
    var fontFamilyResolver: FontFamilyResolver,
    var overflow: Int,
    var softWrap: Boolean,
    var minLines: Int,
    var maxLines: Int,
    var placeholders: List<Any?>?,
    var lineHeightStyle: BorderStrokeHolder?
) {
    var multiParagraph: IndentMeasurer? = null
    var density: Density? = null
    /**
     * Created lazily for auto-sizing and dropped by setDensity; its cachedResult holds the last
     * trial layout.
     */
    var densityAdapter: TextDensityAdapter? = null
    /**
     * Cleared whenever density or a layout-affecting style changes, so resolveParagraphInfo
     * rebuilds it.
     */
    var paragraphInfo: DataStore? = null
    /**
     * Two-bit event log: 3 for updateLayout, 1 for a density change, 0 for a style change. Each
     * event shifts the log left by 2, so entries older than 32 events drop out.
     */
    var history: Long = 0L
    var layoutDirection: LayoutDirection? = null
    /**
     * Packed density and font scale, compared in setDensity so that an equal density held in a new
     * object changes nothing.
     */
    var lastDensity: Long = InlineDensity.unspecified
    var textLayoutResult: TextLayoutResult? = null
    /**
     * Together with cachedLines, memoizes intrinsicHeight: cachedLines holds the height measured
     * at cachedWidth, and -1 marks the memo as empty.
     */
    var cachedWidth: Int = -1
    var cachedLines: Int = -1

    /**
     * Example: after a call with width 200, a second call with 200 returns the stored height
     * without layout, while a call with 150 lays out again and replaces the memo.
     */
    fun intrinsicHeight(width: Int, layoutDirection: LayoutDirection): Int {
        val localWidth = cachedWidth
        val localHeight = cachedLines
        if (width == localWidth && localWidth != -1) {
            return localHeight
        }
        var constraints: Long = ConstraintsFactory.create(0, width, 0, Int.MAX_VALUE)
        if (maxLines > 1) {
            constraints = layoutMultiParagraph(constraints, layoutDirection)
        }
        // The height is rounded up, for example 40.2 to 41, and then raised to the constraints'
        // minimum height if it is smaller.
        var height: Int = TextComposable.ceilToInt(layoutParagraph(constraints, layoutDirection).height)
        val minHeight: Int = Constraints.minHeight(constraints)
        if (height < minHeight) {
            height = minHeight
        }
        cachedWidth = width
        cachedLines = height
        return height
    }

    /**
     * UiHelpers.finalConstraints derives the final constraints from the max intrinsic width,
     * overflow and softWrap.
     */
    fun layoutParagraph(
        constraints: Long,
        layoutDirection: LayoutDirection
    ): LineLayout {
        val intrinsics: DataStore =
            resolveParagraphInfo(layoutDirection)
        val finalConstraints: Long = UiHelpers.finalConstraints(
            intrinsics.maxIntrinsicWidth(),
            overflow,
            constraints,
            softWrap
        )
        // The line count is 1 when softWrap is off and overflow is 2, 4 or 5, or when minLines is
        // below 1; otherwise it is minLines. Example: softWrap on with minLines 3 gives 3.
        val lines: Int =
            if (!softWrap && (overflow == 2 || overflow == 4 || overflow == 5) || minLines < 1) 1 else minLines
        return LineLayout(
            intrinsics,
            finalConstraints,
            lines,
            overflow
        )
    }

    /**
     * Returns false only when the previous result is kept with identical constraints; a rewrap, a
     * cached reuse or a new layout all return true. Reuse also requires current fonts and the same
     * direction.
     */
    fun updateLayout(constraints: Long, structuralFlags: LayoutDirection): Boolean {
        history = history shl 2 or 3
        val adjusted: Long = if (maxLines > 1) {
            layoutMultiParagraph(constraints, structuralFlags)
        } else {
            constraints
        }
        val layoutResult: TextLayoutResult? = textLayoutResult
        if (layoutResult != null) {
            val info: LineLayout = layoutResult.lineLayout
            if (!info.intrinsics.hasStaleFonts()) {
                val layout: TextLayout = layoutResult.layoutInput
                if (structuralFlags == layout.layoutDirection) {
                    val previous: Long = layout.constraints
                    // The previous layout stays valid when the widths match and it still fits the new height.
                    if (Constraints.areEqual(adjusted, previous) ||
                        Constraints.maxWidth(adjusted) == Constraints.maxWidth(previous) &&
                        Constraints.minWidth(adjusted) == Constraints.minWidth(previous) &&
                        !(Constraints.maxHeight(adjusted) < info.height) &&
                        !info.didExceedMaxLines
                    ) {
                        if (Constraints.areEqual(adjusted, textLayoutResult!!.layoutInput.constraints)) {
                            return false
                        }
                        // Only the constraints differ here, so the old line layout is rewrapped
                        // without being measured again.
                        textLayoutResult = createLayoutResult(structuralFlags, adjusted, textLayoutResult!!.lineLayout)
                        return true
                    }
                }
            }
        }
        val direction: LayoutDirection = structuralFlags
        // A non-null lineHeightStyle turns on auto-sizing between its minFontSize and maxFontSize,
        // in steps of stepSize.
        val autoSize: BorderStrokeHolder? = lineHeightStyle
        if (autoSize != null) {
            // Set first because layoutWithFontSize reads layoutDirection with !!.
            layoutDirection = direction
            // Captured before any trial, so an em result resolves against the original size.
            val textSize: Long = textStyle.spanStyle.fontSize
            if (densityAdapter == null) {
                densityAdapter = TextDensityAdapter(this)
            }
            val adapter: TextDensityAdapter = densityAdapter!!
            val targetLineHeightPx: Float = adapter.toPx(autoSize.stepSize)
            val minPx: Float = adapter.toPx(autoSize.minFontSize)
            val maxPx: Float = adapter.toPx(autoSize.maxFontSize)
            // Example: min 10, max 30 and step 4 try 20 (fits, low becomes 20), then 25
            // (overflows, high becomes 25), then 22.5 (fits, low becomes 22.5); the remaining gap
            // of 2.5 ends the loop.
            var bestFontSize: Float = (minPx + maxPx) / 2f
            var high: Float = maxPx
            var low: Float = minPx
            // Binary search for the largest font size that does not overflow.
            while (high - low >= targetLineHeightPx) {
                val textLayoutResult: TextLayoutResult = adapter.layoutWithFontSize(adjusted, adapter.toSp(bestFontSize))
                if (BorderStrokeHolder.didOverflow(textLayoutResult)) {
                    high = bestFontSize
                } else {
                    low = bestFontSize
                }
                bestFontSize = (low + high) / 2f
            }
            // Snaps low down to the step grid that starts at minPx: floor((22.5 - 10) / 4) = 3
            // gives 22. The next step, 26, is used only if it is within the maximum and it fits.
            val steppedSize: Float = floor((low - minPx) / targetLineHeightPx) * targetLineHeightPx + minPx
            val nextSize: Float = targetLineHeightPx + steppedSize
            // Take the next step up when it is within the maximum and still fits.
            var textSizePx: Long = adapter.toSp(
                if (nextSize <= maxPx &&
                    !BorderStrokeHolder.didOverflow(adapter.layoutWithFontSize(adjusted, adapter.toSp(nextSize)))
                ) nextSize else steppedSize
            )
            if (DimensionConverter.isEm(textSizePx)) {
                textSizePx = resolveEmFontSize(textSize, textSizePx)
            }
            if (densityAdapter == null) {
                densityAdapter = TextDensityAdapter(this)
            }
            val densityAdapter2: TextDensityAdapter = densityAdapter!!

            // cachedResult holds whichever trial ran last, so it can be reused only when the
            // chosen size was the last one tried; this path still returns true.
            val cachedResult: TextLayoutResult? = densityAdapter2.cachedResult
            if (cachedResult != null) {
                val textLayout: TextLayout = cachedResult.layoutInput
                // Reuse the last measured result when it was laid out at this size.
                if (DimensionConverter.areEqual(textSizePx, textLayout.style.spanStyle.fontSize)) {
                    if (textLayout.overflow == overflow) {
                        textLayoutResult = cachedResult
                        return true
                    }
                }
            }

            // The trials restore the original style, so the chosen size is applied here, before
            // the regular layout below.
            setTextStyle(
                textStyle.copy(fontSize = textSizePx)
            )
        }
        val layoutInput: LineLayout = layoutParagraph(adjusted, direction)
        textLayoutResult = createLayoutResult(direction, adjusted, layoutInput)
        return true
    }

    /**
     * The first density, set while none is held, is stored without invalidation. A later null, or
     * a changed packed value, clears every cache, including the adapter. An equal packed value is
     * ignored, and the old object is kept.
     */
    fun setDensity(value: Density?) {
        val old: Density? = density
        val packed: Long
        if (value != null) {
            packed = InlineDensity.packDensity(value.density, value.fontScale)
        } else {
            packed = InlineDensity.unspecified
        }
        if (old == null) {
            density = value
            lastDensity = packed
        } else if (value == null || lastDensity != packed) {
            density = value
            lastDensity = packed
            history = history shl 2 or 1
            paragraphInfo = null
            textLayoutResult = null
            cachedLines = -1
            cachedWidth = -1
            densityAdapter = null
        }
    }

    /**
     * Rebuilds the intrinsics when they are missing, were built for another direction, or report
     * stale fonts; null placeholders become an empty list.
     */
    fun resolveParagraphInfo(layoutDirection: LayoutDirection): DataStore {
        var resolvedWithDefault = paragraphInfo
        if (resolvedWithDefault == null || layoutDirection != this.layoutDirection || resolvedWithDefault.hasStaleFonts()) {
            this.layoutDirection = layoutDirection
            val paragraphIntrinsics = paragraphIntrinsics
            val style: TextStyle =
                resolveDefaults(textStyle, layoutDirection)
            val density: Density = density!!
            val resolver: FontFamilyResolver = fontFamilyResolver
            val placeholders: List<Any?> = placeholders ?: emptyList()
            resolvedWithDefault = DataStore(
                paragraphIntrinsics,
                style,
                placeholders,
                density,
                resolver
            )
        }
        paragraphInfo = resolvedWithDefault

        return resolvedWithDefault
    }

    /**
     * A style whose layout differs clears the intrinsics, the result and the height memo, and logs
     * 0. densityAdapter survives, so its cachedResult is kept.
     */
    fun setTextStyle(value: TextStyle) {
        val hasStyleChanged: Boolean = value.hasSameLayout(textStyle)
        textStyle = value
        if (!hasStyleChanged) {
            history = history shl 2
            paragraphInfo = null
            textLayoutResult = null
            cachedLines = -1
            cachedWidth = -1
        }
    }

    fun createLayoutResult(
        layoutDirection: LayoutDirection,
        constraints: Long,
        lineLayout: LineLayout
    ): TextLayoutResult {

        // The reported width is capped at the max intrinsic width.
        val width: Float = Math.min(lineLayout.intrinsics.maxIntrinsicWidth(), lineLayout.width)
        val layout = TextLayout(
                paragraphIntrinsics,
                textStyle,
                placeholders ?: emptyList(),
                minLines,
                softWrap,
                overflow,
                density!!,
                layoutDirection,
                fontFamilyResolver,
                constraints
        )
        // The ceiled width goes in the high 32 bits and the ceiled height in the low 32 bits. For
        // example, 120.3 by 40.0 becomes (121 shl 32) or 40, which is then coerced into the
        // constraints.
        val size: Long =
                (TextComposable.ceilToInt(width).toLong() shl 32) or (TextComposable.ceilToInt(lineLayout.height)
                        .toLong() and 0xffffffffL)
        val adjustedConstraints = ConstraintsFactory.constrain(constraints, size)
        return TextLayoutResult(layout, lineLayout, adjustedConstraints)
    }

    /**
     * Reuses or recreates multiParagraph for the current direction, style, density and resolver,
     * then lets it narrow the constraints for maxLines.
     */
    fun layoutMultiParagraph(constraints: Long, layoutDirection: LayoutDirection): Long {
        multiParagraph =
                BottomSheetFactory.reuseOrCreateCacheEntry(
                        multiParagraph,
                        layoutDirection,
                        textStyle,
                        density!!,
                        fontFamilyResolver
                )

        return multiParagraph!!.constrain(maxLines, constraints)
    }

    /**
     * Shows whether a result exists, the unpacked density, the history and the last result's
     * constraints.
     */
    override fun toString(): String {
        val sb = StringBuilder("MultiParagraphLayoutCache(textLayoutResult=")
        val builder = sb.append(if (textLayoutResult != null) "<TextLayoutResult>" else "null")
            .append(", lastDensity=")
            .append(InlineDensity.describe(lastDensity))
            .append(", history=")
            .append(history)
            .append(", constraints=")
        val lastResult: TextLayoutResult? = textLayoutResult
        val constraints: Any = if (lastResult != null) {
            Constraints(lastResult.layoutInput.constraints)
        } else {
            "null"
        }
        return builder.append(constraints).append(')').toString()
    }
}
