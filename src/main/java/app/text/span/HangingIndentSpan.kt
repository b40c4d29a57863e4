/*
 * Leading-margin span that draws one filled bullet beside the line where its text begins. It adds
 * margin only when the given width is narrower than lineStart plus indent.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import androidx.compose.ui.unit.Density
import kotlin.math.abs
import kotlin.math.roundToInt

class HangingIndentSpan(
    val indent: Float,
    val gap: Float,
    lineStart: Float,
    density: Density,
    widthPx: Float,
) : LeadingMarginSpan {

    val startMargin: Int = (lineStart + indent).roundToInt()
    /**
     * Example: lineStart 4 and indent 8.4 round to 12. widthPx 10 then gives hangWidth -2, so
     * getLeadingMargin returns 2, while widthPx 20 gives 8 and no margin.
     */
    val hangWidth = widthPx.roundToInt() - startMargin

    // Only a negative hang width reserves extra leading margin.
    override fun getLeadingMargin(first: Boolean): Int =
        if (hangWidth >= 0) 0 else abs(hangWidth)

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        canvas ?: return
        val vCenter = (top + bottom) / 2f
        // Subtracting startMargin and clamping at 0 keeps the bullet start from going negative;
        // for example, x 5 gives 0.
        val drawIndent = (x - startMargin).coerceAtLeast(0)
        // text must be Spanned or the cast throws.
        val spanned = text as Spanned
        val spanStart = spanned.getSpanStart(this)
        // The bullet is drawn only on the line where the span begins.
        if (spanStart != start) return
        paint?.let {
            // The caller's paint style is saved and restored, so drawing the bullet filled does
            // not change how later text is drawn.
            val style = it.style
            it.style = Paint.Style.FILL
            canvas.drawBullet(
                it,
                indent = indent,
                gap = gap,
                dir = dir,
                xStart = drawIndent.toFloat(),
                vCenter = vCenter,
            )
            it.style = style
        }
    }


}
