/*
 * Gives the auto-size search in ParagraphLayoutCache a Density tied to the cache's current density
 * and style, and runs trial layouts at a given font size. Each trial swaps in the trial font size,
 * lays out through the cache's own methods, keeps the result in cachedResult and then restores the
 * old style. The cache's layoutDirection and density must therefore already be set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.text3

import app.text.LineLayout
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import ui.density.DimensionConverter

class TextDensityAdapter(
    val paragraphCache: ParagraphLayoutCache
) : Density {
    var cachedResult: TextLayoutResult? = null

    /**
     * Em values are scaled by the style's font size in pixels, found through the recursive call;
     * for example, 1.5em with a font size of 32px gives 48px. Other values go through toDp and the
     * density. The style's font size must be set and must not be in em, or check throws.
     */
    override fun toPx(
        unit: Long
    ): Float {
        return if (DimensionConverter.isEm(unit)) {
            check(!DimensionConverter.isEm(paragraphCache.textStyle.spanStyle.fontSize)) {
                "InternalAutoSize -> toPx(): Cannot convert Em to Px when style.fontSize is Em\nDeclare the composable's style.fontSize with Sp units instead."
            }
            val fontSize: Long = paragraphCache.textStyle.spanStyle.fontSize
            check(!DimensionConverter.areEqual(fontSize, DimensionConverter.UNSPECIFIED)) {
                "InternalAutoSize -> toPx(): Cannot convert Em to Px when style.fontSize is not set. Please specify a font size."
            }
            val fontSizePx: Float = toPx(paragraphCache.textStyle.spanStyle.fontSize)
            DimensionConverter.valueOf(unit) * fontSizePx
        } else {
            val dp: Float = toDp(unit)
            density() * dp
        }
    }

    override fun density(): Float {
        return paragraphCache.density!!.density
    }

    override fun fontScale(): Float {
        return paragraphCache.density!!.fontScale
    }

    /**
     * Restoring the old style calls setTextStyle again, which clears the cache's result and
     * intrinsics whenever the trial size had a different layout.
     */
    fun layoutWithFontSize(
        widthConstraints: Long,
        fontSizePx: Long
    ): TextLayoutResult {
        val oldTextSize: TextStyle = paragraphCache.textStyle
        var fontSize = fontSizePx
        if (DimensionConverter.isEm(fontSize)) {
            fontSize = resolveEmFontSize(paragraphCache.textStyle.spanStyle.fontSize, fontSize)
        }
        if (!DimensionConverter.areEqual(fontSize, paragraphCache.textStyle.spanStyle.fontSize)) {
            paragraphCache.setTextStyle(
                paragraphCache.textStyle.copy(fontSize = fontSize)
            )
        }
        var constraints = widthConstraints
        if (paragraphCache.maxLines > 1) {
            constraints = paragraphCache.layoutMultiParagraph(constraints,
                paragraphCache.layoutDirection!!
            )
        }
        val lineLayout: LineLayout = paragraphCache.layoutParagraph(constraints, paragraphCache.layoutDirection!!)
        val result: TextLayoutResult =
            paragraphCache.createLayoutResult(paragraphCache.layoutDirection!!, constraints, lineLayout)
        this.cachedResult = result
        paragraphCache.setTextStyle(oldTextSize)
        return result
    }
}
